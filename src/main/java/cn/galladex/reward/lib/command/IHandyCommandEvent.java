package cn.galladex.reward.lib.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * 子指令, 由插件的主指令按args[0]分发
 *
 */
public interface IHandyCommandEvent {

    /** 子指令名称(不区分大小写) */
    String command();

    /** 使用权限 */
    String permission();

    /** 是否在主线程外执行 */
    boolean isAsync();

    /** 设置Tab补全 */
    void tab(HandyTab handyTab);

    /** 执行 */
    void onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
