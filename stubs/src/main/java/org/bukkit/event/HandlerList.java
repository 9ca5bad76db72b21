// Stand-in of the Bukkit API.
// The stand-in server finds handlers by their @EventHandler methods, so this list holds nothing.
package org.bukkit.event;

public class HandlerList {
}
