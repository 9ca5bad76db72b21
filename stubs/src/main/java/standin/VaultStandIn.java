// Stand-in for the Vault plug-in (not the real Vault): a plug-in named Vault whose economy keeps balances in memory.
package standin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.milkbowl.vault.economy.*;
import org.bukkit.OfflinePlayer;

public class VaultStandIn extends org.bukkit.plugin.java.JavaPlugin implements Economy {
    private final Map<UUID, Double> balances = new ConcurrentHashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0D); }
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) { return new EconomyResponse(amount, balances.merge(player.getUniqueId(), amount, Double::sum)); }
}
