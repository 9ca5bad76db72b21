// Stand-in of the Bukkit API.
package org.bukkit.event.player;

public class PlayerKickEvent extends PlayerEvent {
    public PlayerKickEvent(org.bukkit.entity.Player who) { super(who); }
}
