/*
 * Sends chat messages with & colour codes translated, either to a given sender or to the console.
 */
package cn.galladex.reward.lib.util;

import cn.galladex.reward.lib.core.StrUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * 消息工具, 支持&颜色代码
 *
 */
public class MessageUtil {

    /** 发送消息, 空消息不发送 */
    public static void sendMessage(CommandSender sender, String msg) {
        // Nothing is sent when the sender is null or when StrUtil.isNotEmpty rejects the text.
        if (sender != null && StrUtil.isNotEmpty(msg)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        }
    }

    /** 发送控制台消息 */
    public static void sendConsoleMessage(String msg) {
        sendMessage(Bukkit.getConsoleSender(), msg);
    }
}
