/*
 * Holds one plugin GUI: the inventory created with itself as holder, the viewing player, paging
 * state, and a map from slot to record id that click handlers use to find the record behind a
 * clicked slot.
 */
package cn.galladex.reward.lib.inventory;

import cn.galladex.reward.lib.InitApi;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * 自定义GUI: 类型、玩家、页码、总页数、槽位对应的数据id
 *
 */
@Getter
@Setter
public class HandyInventory implements InventoryHolder {
    private final String guiType;
    private final Inventory inventory;
    private Player player;
    private Integer pageNum = 1;
    private Integer pageCount = 1;
    /**
     * Maps a raw slot to a record id; emptied by clearPage.
     */
    private Map<Integer, Integer> intMap = new HashMap<>();

    /** 按GUI文件的title和size创建 */
    public HandyInventory(String guiType, FileConfiguration config, Player player) {
        this.guiType = guiType;
        this.player = player;
        // Passing this as the holder is what lets HandyClickListener recognize the GUI. size must
        // be a multiple of 9, up to 54, or createInventory throws.
        this.inventory = Bukkit.createInventory(this, config.getInt("size"), ChatColor.translateAlternateColorCodes('&', config.getString("title", "")));
    }

    /** 清空GUI和槽位对应的id, 按总数和每页数量设置总页数(至少1页) */
    public void clearPage(int total, int pageSize) {
        // Uses ceiling division: 46 items at 45 per page give (46+44)/45 = 2 pages, and 0 items
        // still give 1 page.
        this.pageCount = Math.max(1, (total + pageSize - 1) / pageSize);
        inventory.clear();
        intMap.clear();
    }

    /** 在主线程关闭 */
    public void syncClose() {
        Bukkit.getScheduler().runTask(InitApi.PLUGIN, player::closeInventory);
    }
}
