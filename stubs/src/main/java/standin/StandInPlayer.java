// Stand-in for an online player (not a Minecraft server): messages, permissions, items and the chest open.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class StandInPlayer implements Player {
    final Set<String> permissions = new HashSet<>();
    final StandInInventory inventory = new StandInInventory(null, 36, "inventory");
    StandInInventory open;
    private final StandInServer server;
    private final String name;

    StandInPlayer(StandInServer server, String name) { this.server = server; this.name = name; }
    public void sendMessage(String message) { server.print("[" + name + "] " + message); }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    /** The id an offline-mode server gives a name. */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    /** An operator has every permission; another player those given by default and those granted. */
    public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission) || server.defaultPermissions.contains(permission); }
    /** Operators are kept by name, as a server keeps them across visits. */
    public boolean isOp() { return server.ops.contains(name); }
    public void setOp(boolean value) { if (value) server.ops.add(name); else server.ops.remove(name); }
    public PlayerInventory getInventory() { return inventory; }

    public InventoryView openInventory(Inventory chest) {
        open = (StandInInventory) chest;
        server.print("[" + name + " opens] " + open.title);
        String title = open.title;
        return new InventoryView() {
            public String getTitle() { return title; }
        };
    }

    public void closeInventory() {
        if (open != null) server.print("[" + name + " closes] " + open.title);
        open = null;
    }

    public boolean performCommand(String command) {
        server.print("[" + name + " runs] " + command);
        return server.run(this, command);
    }
}
