// Stand-in for the Bukkit API (not the real server).
package org.bukkit.event.player;

public class PlayerKickEvent extends PlayerEvent {
    public PlayerKickEvent(org.bukkit.entity.Player who) { super(who); }
}
