/*
 * Inventory for picking rewards for an activation code or gift draft. It reads the player's drafts
 * from PluginConstants.CDK_MAP and GIFT_MAP by UUID and turns their comma-separated reward ids
 * into a list. The reward page itself is drawn by ViewRewardsGui.setRewards with that list, so
 * chosen rewards show as selected, and the step button is added on top.
 */
package cn.galladex.reward.inventory;

import cn.galladex.reward.constants.GuiTypeEnum;
import cn.galladex.reward.constants.PluginConstants;
import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.inventory.HandyInventory;
import cn.galladex.reward.lib.inventory.HandyInventoryUtil;
import cn.galladex.reward.util.ConfigUtil;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * 为兑换码或礼包选择奖励的GUI
 *
 */
public class CreateRewardsGui {

    private CreateRewardsGui() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final CreateRewardsGui INSTANCE = new CreateRewardsGui();
    }

    public static CreateRewardsGui getInstance() {
        return CreateRewardsGui.SingletonHolder.INSTANCE;
    }

    /** 创建GUI */
    public Inventory createGui(Player player) {
        HandyInventory handyInventory = new HandyInventory(GuiTypeEnum.CREATE_REWARDS.getType(), ConfigUtil.REWARD_CONFIG, player);
        setInventoryData(handyInventory);
        return handyInventory.getInventory();
    }

    /** 显示当前页, 玩家兑换码或礼包草稿中已有的奖励被标记 */
    public void setInventoryData(HandyInventory handyInventory) {
        UUID uuid = handyInventory.getPlayer().getUniqueId();
        ActivationCodeEnter cdkEnter = PluginConstants.CDK_MAP.get(uuid);
        GiftRewardsEnter giftRewardsEnter = PluginConstants.GIFT_MAP.get(uuid);
        // strToIntList returns a new modifiable list even for null, which the addAll below needs.
        List<Integer> selected = StrUtil.strToIntList(cdkEnter == null ? null : cdkEnter.getRewards());
        // Ids from both drafts are merged; example: code draft "1,3" and no gift draft gives [1,
        // 3].
        selected.addAll(StrUtil.strToIntList(giftRewardsEnter == null ? null : giftRewardsEnter.getRewards()));
        ViewRewardsGui.getInstance().setRewards(handyInventory, selected);
        // Unlike the plain reward view, this GUI also adds the step button.
        HandyInventoryUtil.setButtons(ConfigUtil.REWARD_CONFIG, handyInventory.getInventory(), "previousPage", "nextPage", "step");
    }
}
