/*
 * Bootstraps the plugin. On enable it publishes the running instance in a static field, loads the
 * config, and then chains the helper library's setup: version check, then command, listener,
 * database and GUI-click registration by scanning the named packages, then metrics. After that it
 * looks up the Vault economy service and the PlayerPoints plugin and keeps each in a static field.
 * Either field stays null when its hook fails, so callers must check before use. On disable,
 * cleanup is handed back to the helper library.
 */
package cn.galladex.reward;

import cn.galladex.reward.lib.InitApi;
import cn.galladex.reward.lib.constants.HookPluginEnum;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.HookPluginUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.util.ConfigUtil;

import net.milkbowl.vault.economy.Economy;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 玩家奖励插件
 *
 */
public class PlayerRewards extends JavaPlugin {
    /**
     * Assigned first in onEnable, before InitApi receives it, so that every later step can reach
     * the plugin statically.
     */
    public static PlayerRewards INSTANCE;
    /**
     * 经济处理
     */
    public static Economy ECON = null;
    /**
     * 点券
     */
    public static PlayerPoints PLAYER_POINTS;

    @Override
    public void onEnable() {
        // 插件实例化
        PlayerRewards.INSTANCE = this;
        // The config is loaded after this instance is created and before the registration chain
        // below.
        InitApi initApi = InitApi.getInstance(PlayerRewards.INSTANCE);
        // 初始化配置文件
        ConfigUtil.init();
        // 检查版本
        initApi.checkVersion()
                // 初始化指令
                .initCommand("cn.galladex.reward.command")
                // 初始化监听
                .initListener("cn.galladex.reward.listener")
                // 初始化数据库
                .enableSql("cn.galladex.reward.enter")
                // 物品界面监听
                .initClickEvent("cn.galladex.reward.listener.gui")
                // 启用bstats
                .addMetrics(13634);
        // 初始化vault
        this.loadEconomy();
        // 初始化点券
        HookPluginUtil.hookToPlugin(HookPluginEnum.PLAYER_POINTS).ifPresent(value -> PLAYER_POINTS = (PlayerPoints) value);
        MessageUtil.sendConsoleMessage("&a已成功载入服务器！");
        MessageUtil.sendConsoleMessage("&aAuthor:plugin_dev 使用文档: https://docs.rewards.example/wiki/PlayerRewards/README/");
    }

    @Override
    public void onDisable() {
        // 释放资源
        InitApi.disable();
    }

    /**
     * 加载经济插件
     */
    public void loadEconomy() {
        // 未安装直接返回
        if (getServer().getPluginManager().getPlugin(HookPluginEnum.VAULT.getName()) == null) {
            // The Vault plugin is absent, so the fail message is logged and ECON keeps its null
            // value.
            MessageUtil.sendConsoleMessage(BaseUtil.getLangMsg(HookPluginEnum.VAULT.getFailMsg()));
            return;
        }
        // 未挂钩直接返回
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        // Vault is installed but no economy provider is registered. The same fail message is
        // logged as above, so the console output does not distinguish the two cases.
        if (rsp == null) {
            MessageUtil.sendConsoleMessage(BaseUtil.getLangMsg(HookPluginEnum.VAULT.getFailMsg()));
            return;
        }
        // This is the only place ECON receives a value.
        ECON = rsp.getProvider();
        MessageUtil.sendConsoleMessage(BaseUtil.getLangMsg(HookPluginEnum.VAULT.getSuccessMsg()));
    }
}
