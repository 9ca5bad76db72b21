/*
 * Clears the player's unfinished redeem-code and gift drafts from the shared PluginConstants maps
 * when they are kicked or quit. This keeps drafts made through the reward-creation GUI from
 * lingering.
 */
package cn.galladex.reward.listener;

import cn.galladex.reward.constants.PluginConstants;
import cn.galladex.reward.lib.annotation.HandyListener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * 玩家退出
 */
@HandyListener
public class PlayerQuitEventListener implements Listener {

    @EventHandler
    public void onKick(PlayerKickEvent event) {
        removeCache(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        removeCache(event.getPlayer());
    }

    /**
     * Both events land here. A kicked player may pass through twice, which is harmless because
     * removing an absent key does nothing.
     */
    private void removeCache(Player player) {
        PluginConstants.CDK_MAP.remove(player.getUniqueId());
        PluginConstants.GIFT_MAP.remove(player.getUniqueId());
    }
}
