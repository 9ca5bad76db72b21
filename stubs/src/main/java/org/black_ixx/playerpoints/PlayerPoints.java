// Stand-in for the PlayerPoints plug-in (not the real one).
package org.black_ixx.playerpoints;

public class PlayerPoints extends org.bukkit.plugin.java.JavaPlugin {
    private final PlayerPointsAPI api = new PlayerPointsAPI();

    public PlayerPointsAPI getAPI() { return api; }
}
