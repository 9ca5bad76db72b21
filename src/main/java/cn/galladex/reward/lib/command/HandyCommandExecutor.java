/*
 * Main command executor. It keeps the subcommands by lowercase name and dispatches on args[0]. It
 * checks the subcommand's permission, then runs it on the calling thread or on an async scheduler
 * task. It sends an AssertUtil.HandyException message back to the sender. Tab completion lists
 * permitted subcommand names for the first argument and otherwise walks the subcommand's HandyTab
 * chain.
 */
package cn.galladex.reward.lib.command;

import cn.galladex.reward.lib.InitApi;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.util.AssertUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.MessageUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * 主指令: 按args[0]分发到子指令并补全
 *
 */
public class HandyCommandExecutor implements CommandExecutor, TabCompleter {
    /**
     * Insertion order is kept so tab completion lists subcommands in the order found; two with the
     * same lowercase name keep only the later one.
     */
    private final Map<String, IHandyCommandEvent> commandMap = new LinkedHashMap<>();

    public HandyCommandExecutor(List<IHandyCommandEvent> commands) {
        commands.forEach(command -> commandMap.put(command.command().toLowerCase(), command));
    }

    /** 执行子指令, 无权限时提示, 断言失败时把消息发给发送者 */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // No argument or an unknown name both get paramFailureMsg.
        IHandyCommandEvent command = args.length == 0 ? null : commandMap.get(args[0].toLowerCase());
        if (command == null) {
            MessageUtil.sendMessage(sender, BaseUtil.getLangMsg("paramFailureMsg"));
            return true;
        }
        if (!hasPermission(sender, command)) {
            MessageUtil.sendMessage(sender, BaseUtil.getLangMsg("noPermission"));
            return true;
        }
        // Only HandyException is turned into a chat message.
        Runnable task = () -> {
            try {
                command.onCommand(sender, cmd, label, args);
            } catch (AssertUtil.HandyException e) {
                MessageUtil.sendMessage(sender, e.getMessage());
            }
        };
        if (command.isAsync()) {
            // Async subcommands run on a scheduler thread, so their onCommand must not assume the
            // main thread.
            Bukkit.getScheduler().runTaskAsynchronously(InitApi.PLUGIN, task);
        } else {
            task.run();
        }
        // Always true, so Bukkit never prints the plugin.yml usage text.
        return true;
    }

    /** 补全: 第一个参数为有权限的子指令, 之后由子指令的HandyTab给出 */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        if (args.length <= 1) {
            // Example: "vi" offers viewCode and viewRewards if the sender has their permissions.
            String first = args.length == 0 ? "" : args[0].toLowerCase();
            return commandMap.values().stream().filter(command -> hasPermission(sender, command)).map(IHandyCommandEvent::command)
                    .filter(name -> name.toLowerCase().startsWith(first)).collect(Collectors.toList());
        }
        IHandyCommandEvent command = commandMap.get(args[0].toLowerCase());
        if (command == null || !hasPermission(sender, command)) {
            return new ArrayList<>();
        }
        // The root node stands for args[0]; the subcommand's tab() chains its argument nodes after
        // it.
        HandyTab handyTab = new HandyTab(new ArrayList<>());
        command.tab(handyTab);
        return handyTab.complete(args);
    }

    private boolean hasPermission(CommandSender sender, IHandyCommandEvent command) {
        // An empty or null permission lets every sender use the subcommand.
        return StrUtil.isEmpty(command.permission()) || sender.hasPermission(command.permission());
    }
}
