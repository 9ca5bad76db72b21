/*
 * Looks up another plugin by the name in HookPluginEnum and reports to the console whether it can
 * be used.
 */
package cn.galladex.reward.lib.util;

import cn.galladex.reward.lib.constants.HookPluginEnum;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * 挂钩其他插件
 *
 */
public class HookPluginUtil {

    /** 插件已安装并启用时返回它并在控制台提示成功, 否则提示失败 */
    public static Optional<Plugin> hookToPlugin(HookPluginEnum hookPluginEnum) {
        Plugin plugin = Bukkit.getPluginManager().getPlugin(hookPluginEnum.getName());
        // A plugin that is installed but disabled counts as not hooked, and the result is empty.
        boolean hooked = plugin != null && plugin.isEnabled();
        MessageUtil.sendConsoleMessage(BaseUtil.getLangMsg(hooked ? hookPluginEnum.getSuccessMsg() : hookPluginEnum.getFailMsg()));
        return hooked ? Optional.of(plugin) : Optional.empty();
    }
}
