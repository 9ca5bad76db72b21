/*
 * Schedules player and console actions as tasks on the server's main thread, so they can be called
 * from async code such as asynchronous GUI click handlers. Each method returns at once, and its
 * action runs on a later tick.
 */
package cn.galladex.reward.lib.internal;

import cn.galladex.reward.lib.InitApi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * 在主线程执行玩家操作
 *
 */
public class PlayerSchedulerUtil {

    /** 打开GUI */
    public static void openInventory(Player player, Inventory inventory) {
        Bukkit.getScheduler().runTask(InitApi.PLUGIN, () -> player.openInventory(inventory));
    }

    /** 玩家执行指令, ${player}替换为玩家名 */
    public static void performReplaceCommand(Player player, String command) {
        // The ${player} placeholder is replaced inside the task, using the player's name when the
        // task runs.
        Bukkit.getScheduler().runTask(InitApi.PLUGIN, () -> player.performCommand(command.replace("${player}", player.getName())));
    }

    /** 玩家以OP身份执行指令, 仅对这一条指令有效 */
    public static void performOpCommand(Player player, String command) {
        Bukkit.getScheduler().runTask(InitApi.PLUGIN, () -> {
            // The previous op state is saved and restored in finally, so the player holds operator
            // rights only for this one command, even if the command throws.
            boolean op = player.isOp();
            try {
                player.setOp(true);
                player.performCommand(command);
            } finally {
                player.setOp(op);
            }
        });
    }

    /** 控制台执行指令 */
    public static void dispatchCommand(String command) {
        Bukkit.getScheduler().runTask(InitApi.PLUGIN, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command));
    }
}
