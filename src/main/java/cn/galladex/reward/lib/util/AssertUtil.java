/*
 * Validation helpers for command handling. Each check throws HandyException with the given message
 * instead of returning a flag, so a failed check ends the command at once.
 */
package cn.galladex.reward.lib.util;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 指令断言: 失败时结束指令并把消息发给发送者
 *
 */
public class AssertUtil {

    /** 条件成立时失败 */
    public static void notTrue(boolean condition, String msg) {
        if (condition) {
            throw new HandyException(msg);
        }
    }

    /** 条件不成立时失败 */
    public static void isTrue(boolean condition, String msg) {
        notTrue(!condition, msg);
    }

    /** 转为整数, 不是整数时失败 */
    public static Integer isNumericToInt(String str, String msg) {
        try {
            // Accepts an optional sign but no spaces or decimals: "-3" passes, while "3.0", " 3"
            // and null fail with msg.
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            throw new HandyException(msg);
        }
    }

    /** 发送者不是玩家时失败 */
    public static Player notPlayer(CommandSender sender, String msg) {
        isTrue(sender instanceof Player, msg);
        // The cast is reached only when the check has passed.
        return (Player) sender;
    }

    /** 断言失败 */
    public static class HandyException extends RuntimeException {
        public HandyException(String msg) {
            super(msg);
        }
    }
}
