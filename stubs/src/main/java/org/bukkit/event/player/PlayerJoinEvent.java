// Stand-in for the Bukkit API (not the real server).
package org.bukkit.event.player;

public class PlayerJoinEvent extends PlayerEvent {
    public PlayerJoinEvent(org.bukkit.entity.Player who) { super(who); }
}
