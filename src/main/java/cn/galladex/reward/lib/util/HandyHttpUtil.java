/*
 * Tells operators when the published plugin version differs from the running one. It fetches the
 * version text from a configured address on an async task, so the network never holds up the
 * calling thread.
 */
package cn.galladex.reward.lib.util;

import cn.galladex.reward.lib.InitApi;
import cn.galladex.reward.lib.constants.BaseConstants;
import cn.galladex.reward.lib.core.StrUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * 版本检查
 *
 */
public class HandyHttpUtil {

    /** config.yml开启检查且接收者是OP时, 从versionUrl获取最新版本号(纯文本), 与插件版本不同则提示; 获取失败不提示 */
    public static void checkVersion(CommandSender sender) {
        // Does nothing unless isCheckUpdate is true in config.yml and the sender is an operator.
        if (!BaseConstants.CONFIG.getBoolean("isCheckUpdate", false) || !sender.isOp()) {
            return;
        }
        Bukkit.getScheduler().runTaskAsynchronously(InitApi.PLUGIN, () -> {
            try {
                URLConnection connection = new URL(BaseConstants.CONFIG.getString("versionUrl")).openConnection();
                // Three-second limits on connecting and reading keep the async task from hanging
                // on a server that does not answer.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                String latest;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    // Only the first line of the response is read.
                    latest = reader.readLine();
                }
                // Versions are compared as trimmed text, not by order, so any difference (for
                // example 1.2.0 against 1.3.0) sends the message. An empty reply sends nothing.
                if (StrUtil.isNotEmpty(latest) && !latest.trim().equals(InitApi.PLUGIN.getDescription().getVersion())) {
                    MessageUtil.sendMessage(sender, BaseUtil.getLangMsg("versionMsg").replace("${version}", latest.trim()));
                }
            } catch (IOException ignored) {
                // 获取失败不提示
            }
        });
    }
}
