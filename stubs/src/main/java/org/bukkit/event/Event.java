// Stand-in of the Bukkit API.
package org.bukkit.event;

public abstract class Event {
    public Event() { this(false); }
    public Event(boolean isAsync) { }
    public abstract HandlerList getHandlers();
}
