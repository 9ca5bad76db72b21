// Stand-in of the Bukkit API.
package org.bukkit.command;

import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) { super(name); this.owningPlugin = owner; }
    public Plugin getPlugin() { return owningPlugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    /**
     * Calls the executor directly, without Bukkit's enabled-plugin and permission checks or its
     * usage message on false.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) { return executor.onCommand(sender, this, commandLabel, args); }

    /** A completer that answers null gets the online players' names, as on a server. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = completer.onTabComplete(sender, this, alias, args);
        String last = args[args.length - 1].toLowerCase();
        return completions != null ? completions : Bukkit.getOnlinePlayers().stream().map(p -> p.getName())
                .filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }
}
