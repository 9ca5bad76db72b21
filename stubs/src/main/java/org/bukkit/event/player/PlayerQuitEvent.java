// Stand-in for the Bukkit API (not the real server).
package org.bukkit.event.player;

public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(org.bukkit.entity.Player who) { super(who); }
}
