// Stand-in server console (not a Minecraft server): loads the plug-in jars in plugins/, offers Vault and PlayerPoints,
// dispatches commands, delivers events, runs every task at once on the caller's thread, and reads console actions.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;
import net.milkbowl.vault.economy.Economy;
import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    final Set<String> defaultPermissions = new HashSet<>();
    final Set<String> ops = new HashSet<>();
    private final File dir;
    private final PrintStream out;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final VaultStandIn vault = new VaultStandIn();
    private final PlayerPoints playerPoints = new PlayerPoints();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public String getName() { return "console"; }
        public boolean hasPermission(String name) { return true; }
        public boolean isOp() { return true; }
        public void setOp(boolean value) { }
    };

    public StandInServer(File dir, PrintStream out) throws IOException {
        this.dir = dir;
        this.out = out;
        Bukkit.setServer(this);
        // keeps bStats from sending anything off this machine
        File metricsConfig = new File(dir, "plugins/bStats/config.yml");
        if (!metricsConfig.exists()) {
            metricsConfig.getParentFile().mkdirs();
            Files.write(metricsConfig.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        }
        add(vault, "name: Vault\nversion: stand-in\n");
        add(playerPoints, "name: PlayerPoints\nversion: stand-in\n");
    }

    /** Usage: StandInServer [server folder]; loads the jars in its plugins/ folder and reads actions from standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."), System.out);
        File[] jars = new File(server.dir, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        server.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); server.handle(line == null ? "stop" : line); line = in.readLine()) {
            // one action a line; the end of the input stops the server
        }
    }

    /** Loads the plug-in whose plugin.yml the loader holds: main class, data folder plugins/NAME, commands, default permissions. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        String yml;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            yml = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));
        }
        String main = new PluginDescriptionFile(new StringReader(yml)).getMain();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        add(plugin, yml);
        return plugin;
    }

    private void add(JavaPlugin plugin, String yml) {
        PluginDescriptionFile description = new PluginDescriptionFile(new StringReader(yml));
        plugin.init(this, description, new File(dir, "plugins/" + description.getName()));
        plugins.put(description.getName(), plugin);
        description.getCommands().forEach((name, values) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            // Only bare names and aliases are kept, and a later same name wins; Bukkit adds
            // plugin:command forms and favors the first.
            commands.put(name.toLowerCase(), command);
            Object aliases = values == null ? null : values.get("aliases");
            if (aliases instanceof List) ((List<?>) aliases).forEach(alias -> commands.put(alias.toString().toLowerCase(), command));
        });
        Object permissions = new Yaml().<Map<String, Object>>load(yml).get("permissions");
        if (permissions instanceof Map) {
            ((Map<?, ?>) permissions).forEach((name, values) -> {
                // Only default: true grants to all; Bukkit also reads op, not op and false, and
                // grants child permissions.
                if (values instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) values).get("default"))) defaultPermissions.add(name.toString());
            });
        }
    }

    /**
     * Enabling follows load order, with no onLoad step and no depend or softdepend sorting as in
     * Bukkit.
     */
    public void enablePlugins() { plugins.values().forEach(plugin -> plugin.setEnabled(true)); }

    /** Carries out one console action (see README); false after stop. */
    public boolean handle(String line) {
        String[] words = line.split(" ", 3);
        StandInPlayer player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
        try {
            switch (words[0]) {
                case "join":
                    player = new StandInPlayer(this, words[1]);
                    players.put(words[1].toLowerCase(), player);
                    callEvent(new PlayerJoinEvent(player));
                    break;
                case "quit":
                case "kick":
                    // A kick delivers only PlayerKickEvent, while in Bukkit the kicked player's
                    // leaving also fires PlayerQuitEvent.
                    callEvent("quit".equals(words[0]) ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
                    players.remove(words[1].toLowerCase());
                    break;
                case "op":
                    player.setOp(true);
                    break;
                case "perm":
                    player.permissions.add(words[2]);
                    break;
                case "cmd":
                    run(player, words[2]);
                    break;
                case "console":
                    run(console, line.substring(8));
                    break;
                case "tab":
                    String[] parts = words[2].split(" ", -1);
                    print("[" + player.getName() + " tab] " + String.join(" ", commands.get(parts[0].toLowerCase()).tabComplete(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length))));
                    break;
                case "hold":
                    String[] item = words[2].split(" ");
                    player.inventory.setItemInMainHand(new ItemStack(Material.valueOf(item[0]), item.length > 1 ? Integer.parseInt(item[1]) : 1));
                    break;
                case "interact":
                    ItemStack hand = player.inventory.getItemInMainHand();
                    callEvent(new PlayerInteractEvent(player, Material.AIR == hand.getType() ? null : hand, EquipmentSlot.HAND));
                    break;
                case "click":
                    // Cancelling changes nothing, as no item moves on a click here; in Bukkit it
                    // stops the click.
                    callEvent(new InventoryClickEvent(player.open, Integer.parseInt(words[2])));
                    break;
                case "show":
                    print(player.open.title);
                    printItems(player.open);
                    break;
                case "inv":
                    printItems(player.inventory);
                    print("balance " + vault.getBalance(player) + ", points " + playerPoints.getAPI().look(player.getUniqueId()));
                    break;
                case "stop":
                    List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
                    Collections.reverse(enabled);
                    enabled.forEach(plugin -> plugin.setEnabled(false));
                    return false;
                default:
                    print("[console] unknown action " + words[0]);
            }
        } catch (Exception e) {
            print("[console] error: " + e);
        }
        return true;
    }

    private void printItems(StandInInventory inventory) {
        for (int slot = 0; slot < inventory.items.length; slot++) {
            ItemStack item = inventory.items[slot];
            if (item != null) print("  " + slot + ": " + item.getType() + " x" + item.getAmount() + item.getItemMeta());
        }
    }

    void print(String text) { out.println(ChatColor.stripColor(text)); }

    boolean run(CommandSender sender, String line) {
        String[] parts = line.split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        // An unknown command returns false without the reply Bukkit sends the sender.
        return command != null && command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        print("[" + sender.getName() + " runs] " + commandLine);
        return run(sender, commandLine);
    }

    /**
     * The plug-in is ignored, so its handlers stay after disable, which Bukkit unregisters.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a private handler method Bukkit would find is
        // skipped.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[]{listener, method});
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order; Bukkit's priorities and ignoreCancelled play no
        // part.
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            try {
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(handler[0], event);
            } catch (ReflectiveOperationException e) {
                print("[console] Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // Only Vault's economy is offered, and only while Vault is enabled; anything else gives
        // null.
        return service == Economy.class && vault.isEnabled() ? new RegisteredServiceProvider<>((T) vault) : null;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return null;
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return runTask(plugin, task); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public String getName() { return "StandIn"; }
    public String getVersion() { return "stand-in (MC: 1.20.4)"; }
    public String getBukkitVersion() { return "1.20.4-R0.1-SNAPSHOT"; }
    public boolean getOnlineMode() { return false; }
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public ServicesManager getServicesManager() { return this; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInInventory(owner, size, title); }
    /**
     * True even in asynchronous tasks, which Bukkit runs off the main thread.
     */
    public boolean isPrimaryThread() { return true; }
}
