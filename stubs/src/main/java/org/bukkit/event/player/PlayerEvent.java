// Stand-in of the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public abstract class PlayerEvent extends Event {
    private static final HandlerList HANDLERS = new HandlerList();
    protected Player player;

    public PlayerEvent(Player who) { this.player = who; }
    public final Player getPlayer() { return player; }
    /**
     * All player events share this one list here, whereas Bukkit gives each event class its own.
     */
    public HandlerList getHandlers() { return HANDLERS; }
}
