/*
 * Bukkit event carrying the player and the code string for a redemption attempt; handlers are kept
 * in one static HandlerList, as Bukkit's event system requires.
 */
package cn.galladex.reward.event;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * 兑换码使用事件, 可在异步指令的线程中触发
 *
 */
@Getter
public class ActivationCodeUseEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();

    /** 玩家 */
    private final Player player;

    /** 兑换码 */
    private final String cdk;

    public ActivationCodeUseEvent(Player player, String cdk) {
        // Bukkit rejects an event whose async flag does not match the firing thread, so the event
        // must be fired on the same thread that constructs it.
        super(!Bukkit.isPrimaryThread());
        this.player = player;
        this.cdk = cdk;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Bukkit looks this static method up when listeners register; it must return the same list as
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
