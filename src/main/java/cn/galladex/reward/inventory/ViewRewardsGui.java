/*
 * Inventory listing configured rewards one page at a time, the page size being the slot count in
 * gui/reward.yml reward.index. setRewards draws a page and marks the ids it is given as selected.
 * setInventoryData calls it with none selected, and CreateRewardsGui calls it with the ids from
 * the player's drafts. Each slot is mapped to the reward id in the inventory's int map so clicks
 * can find the reward.
 */
package cn.galladex.reward.inventory;

import cn.galladex.reward.constants.GuiTypeEnum;
import cn.galladex.reward.constants.RewardType;
import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.db.Page;
import cn.galladex.reward.lib.inventory.HandyInventory;
import cn.galladex.reward.lib.inventory.HandyInventoryUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.service.PlayerRewardsService;
import cn.galladex.reward.util.ConfigUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * 查看奖励GUI, 点击奖励删除
 *
 */
public class ViewRewardsGui {

    private ViewRewardsGui() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final ViewRewardsGui INSTANCE = new ViewRewardsGui();
    }

    public static ViewRewardsGui getInstance() {
        return ViewRewardsGui.SingletonHolder.INSTANCE;
    }

    /** 创建GUI */
    public Inventory createGui(Player player) {
        HandyInventory handyInventory = new HandyInventory(GuiTypeEnum.VIEW_REWARDS.getType(), ConfigUtil.REWARD_CONFIG, player);
        setInventoryData(handyInventory);
        return handyInventory.getInventory();
    }

    /** 显示当前页 */
    public void setInventoryData(HandyInventory handyInventory) {
        // Nothing is selected in the plain view, so no item glows.
        setRewards(handyInventory, Collections.emptyList());
        HandyInventoryUtil.setButtons(ConfigUtil.REWARD_CONFIG, handyInventory.getInventory(), "previousPage", "nextPage");
    }

    /** 在gui/reward.yml的reward.index槽位显示当前页的奖励, 已选的奖励发光并加上reward.selected */
    void setRewards(HandyInventory handyInventory, List<Integer> selected) {
        FileConfiguration config = ConfigUtil.REWARD_CONFIG;
        List<Integer> slots = config.getIntegerList("reward.index");
        // Passes null as the type filter, with the page number kept by the inventory.
        Page<PlayerRewardsEnter> page = PlayerRewardsService.getInstance().selectPageByType(null, handyInventory.getPageNum(), slots.size());
        handyInventory.clearPage(page.getTotal(), slots.size());
        for (int i = 0; i < page.getRecords().size(); i++) {
            PlayerRewardsEnter reward = page.getRecords().get(i);
            boolean isItem = RewardType.ITEM_STACK.equals(reward.getType());
            // Only item rewards are deserialized; other rewards keep their text in itemStack and
            // rewardItem stays null.
            ItemStack rewardItem = isItem ? ItemStackUtil.itemStackDeserialize(reward.getItemStack()) : null;
            // Item rewards show the item's display name, others the raw stored text, with null
            // rendered as empty.
            String content = isItem ? BaseUtil.getDisplayName(rewardItem) : Objects.toString(reward.getItemStack(), "");
            List<String> lore = new ArrayList<>();
            for (String line : config.getStringList("reward.lore")) {
                lore.add(line.replace("${type}", RewardType.getTypeName(reward.getType())).replace("${amount}", String.valueOf(reward.getAmount()))
                        .replace("${content}", content).replace("${description}", Objects.toString(reward.getDescription(), "")));
            }
            // Matches by reward id; example: selected [2, 5] and reward id 5 adds reward.selected
            // to the lore and passes true to make the item glow.
            boolean isSelected = selected.contains(reward.getId());
            if (isSelected) {
                lore.add(config.getString("reward.selected"));
            }
            // Item rewards show as their own material, all others as reward.material from config.
            String material = isItem ? rewardItem.getType().name() : config.getString("reward.material");
            String name = config.getString("reward.name", "").replace("${id}", String.valueOf(reward.getId()));
            handyInventory.getInventory().setItem(slots.get(i), ItemStackUtil.getItemStack(material, name, lore, isSelected, 0));
            // Slot to reward id, so a click on this slot can be turned into the reward to act on.
            handyInventory.getIntMap().put(slots.get(i), reward.getId());
        }
    }
}
