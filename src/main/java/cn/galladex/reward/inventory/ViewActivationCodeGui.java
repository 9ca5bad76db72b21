/*
 * Inventory listing activation codes one page at a time. The page size is the number of slots in
 * gui/code.yml code.index, and each code on the page fills the slot at the same position. The
 * code's lore and name are filled from config templates. Each slot is mapped to the code's id in
 * the inventory's int map so a click can be resolved back to that code.
 */
package cn.galladex.reward.inventory;

import cn.galladex.reward.constants.GuiTypeEnum;
import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.lib.db.Page;
import cn.galladex.reward.lib.inventory.HandyInventory;
import cn.galladex.reward.lib.inventory.HandyInventoryUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.service.ActivationCodeService;
import cn.galladex.reward.util.ConfigUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * 查看兑换码GUI, 点击兑换码删除
 *
 */
public class ViewActivationCodeGui {

    private ViewActivationCodeGui() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final ViewActivationCodeGui INSTANCE = new ViewActivationCodeGui();
    }

    public static ViewActivationCodeGui getInstance() {
        return ViewActivationCodeGui.SingletonHolder.INSTANCE;
    }

    /** 创建GUI */
    public Inventory createGui(Player player) {
        HandyInventory handyInventory = new HandyInventory(GuiTypeEnum.VIEW_CODE.getType(), ConfigUtil.CODE_CONFIG, player);
        setInventoryData(handyInventory);
        return handyInventory.getInventory();
    }

    /** 在gui/code.yml的code.index槽位显示当前页的兑换码 */
    public void setInventoryData(HandyInventory handyInventory) {
        FileConfiguration config = ConfigUtil.CODE_CONFIG;
        List<Integer> slots = config.getIntegerList("code.index");
        // The page size is the slot count, so records on a page never exceed the slots; example:
        // code.index [10, 11, 12] gives pages of three codes.
        Page<ActivationCodeEnter> page = ActivationCodeService.getInstance().selectPage(handyInventory.getPageNum(), slots.size());
        handyInventory.clearPage(page.getTotal(), slots.size());
        // A new formatter per call: SimpleDateFormat is not thread-safe, and this runs from async
        // commands.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Record i goes to slot i; on a last page of two records with three slots, only slots 10
        // and 11 are filled.
        for (int i = 0; i < page.getRecords().size(); i++) {
            ActivationCodeEnter code = page.getRecords().get(i);
            List<String> lore = new ArrayList<>();
            for (String line : config.getStringList("code.lore")) {
                // A null expiration, permission or rewards value renders as an empty string
                // instead of "null".
                lore.add(line.replace("${useNumber}", String.valueOf(code.getUseNumber())).replace("${number}", String.valueOf(code.getNumber()))
                        .replace("${expirationTime}", code.getExpirationTime() == null ? "" : format.format(code.getExpirationTime()))
                        .replace("${permission}", Objects.toString(code.getPermission(), "")).replace("${rewards}", Objects.toString(code.getRewards(), "")));
            }
            String name = config.getString("code.name", "").replace("${cdk}", code.getCdk());
            handyInventory.getInventory().setItem(slots.get(i), ItemStackUtil.getItemStack(config.getString("code.material"), name, lore, false, 0));
            // Slot to code id, so a click on this slot can be turned into the id to delete.
            handyInventory.getIntMap().put(slots.get(i), code.getId());
        }
        HandyInventoryUtil.setButtons(config, handyInventory.getInventory(), "previousPage", "nextPage");
    }
}
