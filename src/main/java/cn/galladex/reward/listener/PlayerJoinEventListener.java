/*
 * On every player join, passes the joining player to the library's version-update check.
 */
package cn.galladex.reward.listener;

import cn.galladex.reward.lib.annotation.HandyListener;
import cn.galladex.reward.lib.util.HandyHttpUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * 玩家进服事件
 */
@HandyListener
public class PlayerJoinEventListener implements Listener {

    /**
     * 玩家进服检测版本更新
     *
     * @param event 玩家进服事件
     */
    @EventHandler
    public void onOpPlayerJoin(PlayerJoinEvent event) {
        HandyHttpUtil.checkVersion(event.getPlayer());
    }
}
