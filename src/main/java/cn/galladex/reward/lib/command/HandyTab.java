/*
 * Tab-completion tree built by subcommands: each node holds the candidates for one argument
 * position. next links to the following position, and whenMap branches on the value typed at that
 * position. complete walks from the root (args[0]) through next links, taking a branch when one
 * matches the previous argument, and filters the final node's candidates by the last typed text.
 */
package cn.galladex.reward.lib.command;

import cn.galladex.reward.lib.util.BaseUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Tab补全: 每个节点是一个参数位置的候选, next为下一个参数, when按本位置输入的值分支
 *
 */
public class HandyTab {
    /** 候选, null时由服务器补全在线玩家 */
    private final List<String> options;
    /**
     * Keyed by the exact typed value; only consulted from the second argument onward.
     */
    private final Map<String, HandyTab> whenMap = new HashMap<>();
    /**
     * The node for the following argument; null means no completion beyond it.
     */
    private HandyTab next;

    public HandyTab(List<String> options) {
        this.options = options;
    }

    /** 下一个参数的候选 */
    public HandyTab next(List<String> options) {
        // Replaces any earlier next and returns the new node, so calls chain one position per
        // call.
        this.next = new HandyTab(options);
        return this.next;
    }

    /** 下一个参数的候选为语言文件提示 */
    public HandyTab nextLang(String key) {
        return next(Collections.singletonList(BaseUtil.getLangMsg(key)));
    }

    /** 下一个参数为在线玩家 */
    public HandyTab nextNull() {
        return next(null);
    }

    /** 本位置输入为value时的分支 */
    public HandyTab when(String value) {
        // A branch starts with this node's candidates; the same value returns the same branch each
        // time.
        return whenMap.computeIfAbsent(value, key -> new HandyTab(options));
    }

    /** 补全最后一个参数 */
    public List<String> complete(String[] args) {
        HandyTab tab = this;
        for (int i = 1; i < args.length && tab != null; i++) {
            // Example for createRandom with args ["createRandom", "5", ""]: i=1 moves to the count
            // node, i=2 finds no branch for "5" and moves to the number node.
            HandyTab branch = i > 1 ? tab.whenMap.get(args[i - 1]) : null;
            tab = (branch != null ? branch : tab).next;
        }
        if (tab == null) {
            return new ArrayList<>();
        }
        // Returning null makes Bukkit fall back to its default completion of online player names.
        if (tab.options == null) {
            return null;
        }
        String last = args[args.length - 1].toLowerCase();
        // Case-insensitive prefix match on the text being typed.
        return tab.options.stream().filter(option -> option.toLowerCase().startsWith(last)).collect(Collectors.toList());
    }
}
