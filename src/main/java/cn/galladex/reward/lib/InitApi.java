/*
 * Plugin start-up helper used as a fluent chain. getInstance stores the JavaPlugin in PLUGIN,
 * which every later step reads, so it must come first. The command, listener, click-event and SQL
 * steps each scan the plugin's own jar or classes folder for classes under a package. They then
 * create those classes with their no-argument constructor or filter them by annotation before
 * registering them with Bukkit or SqlManager. disable closes the database and the metrics.
 */
package cn.galladex.reward.lib;

import cn.galladex.reward.lib.annotation.HandyListener;
import cn.galladex.reward.lib.annotation.TableName;
import cn.galladex.reward.lib.command.HandyCommandExecutor;
import cn.galladex.reward.lib.command.IHandyCommandEvent;
import cn.galladex.reward.lib.db.SqlManager;
import cn.galladex.reward.lib.inventory.HandyClickListener;
import cn.galladex.reward.lib.inventory.IHandyClickEvent;
import cn.galladex.reward.lib.util.HandyHttpUtil;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 插件初始化: 指令、监听、数据库、GUI点击、bStats
 *
 */
public class InitApi {
    /** 插件实例 */
    public static JavaPlugin PLUGIN;
    /**
     * Set by addMetrics and cleared in disable, so a second disable does not shut metrics down
     * twice.
     */
    private static Metrics METRICS;

    private InitApi() {
    }

    private static class SingletonHolder {
        private static final InitApi INSTANCE = new InitApi();
    }

    /** 保存插件实例 */
    public static InitApi getInstance(JavaPlugin plugin) {
        // Every call overwrites PLUGIN, and the other steps all read it.
        PLUGIN = plugin;
        return SingletonHolder.INSTANCE;
    }

    /** 有新版本时提示控制台 */
    public InitApi checkVersion() {
        HandyHttpUtil.checkVersion(Bukkit.getConsoleSender());
        return this;
    }

    /** 包下所有IHandyCommandEvent由plugin.yml中的指令分发 */
    public InitApi initCommand(String packageName) {
        // One executor serves every command in plugin.yml, each dispatching on args[0] to the same
        // subcommands.
        HandyCommandExecutor executor = new HandyCommandExecutor(newInstances(packageName, IHandyCommandEvent.class));
        for (String name : PLUGIN.getDescription().getCommands().keySet()) {
            PluginCommand command = PLUGIN.getCommand(name);
            command.setExecutor(executor);
            command.setTabCompleter(executor);
        }
        return this;
    }

    /** 注册包下所有@HandyListener监听器 */
    public InitApi initListener(String packageName) {
        for (Listener listener : newInstances(packageName, Listener.class)) {
            // Listeners without @HandyListener are still created by newInstances but are not
            // registered.
            if (listener.getClass().isAnnotationPresent(HandyListener.class)) {
                Bukkit.getPluginManager().registerEvents(listener, PLUGIN);
            }
        }
        return this;
    }

    /** 打开数据文件夹中的SQLite数据库, 为包下所有@TableName类建表 */
    public InitApi enableSql(String packageName) {
        List<Class<?>> tables = getClasses(packageName).stream().filter(clazz -> clazz.isAnnotationPresent(TableName.class)).collect(Collectors.toList());
        // The database file is named after the plugin inside its data folder, e.g. a plugin named
        // Foo gets Foo.db.
        SqlManager.enableSql(new File(PLUGIN.getDataFolder(), PLUGIN.getName() + ".db"), tables);
        return this;
    }

    /** 注册包下所有IHandyClickEvent, 自定义GUI中的点击交给对应类型处理 */
    public InitApi initClickEvent(String packageName) {
        Map<String, IHandyClickEvent> clickEventMap = new HashMap<>();
        // Keyed by guiType; if two classes return the same type, the later one found replaces the
        // earlier.
        newInstances(packageName, IHandyClickEvent.class).forEach(clickEvent -> clickEventMap.put(clickEvent.guiType(), clickEvent));
        Bukkit.getPluginManager().registerEvents(new HandyClickListener(clickEventMap), PLUGIN);
        return this;
    }

    /** 启用bStats */
    public InitApi addMetrics(int serviceId) {
        METRICS = new Metrics(PLUGIN, serviceId);
        return this;
    }

    /** 关闭数据库和bStats */
    public static void disable() {
        SqlManager.close();
        if (METRICS != null) {
            METRICS.shutdown();
            METRICS = null;
        }
    }

    /**
     * Creates one instance of each concrete class under the package that is assignable to type, in
     * scan order.
     */
    private static <T> List<T> newInstances(String packageName, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Class<?> clazz : getClasses(packageName)) {
            if (type.isAssignableFrom(clazz) && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                try {
                    // Needs an accessible no-argument constructor; otherwise the reflective error
                    // becomes an IllegalStateException and start-up stops.
                    list.add(type.cast(clazz.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("无法创建" + clazz.getName(), e);
                }
            }
        }
        return list;
    }

    /** 插件jar或classes文件夹中该包及子包下的类 */
    private static List<Class<?>> getClasses(String packageName) {
        // The trailing slash keeps a prefix match from taking sibling packages whose names merely
        // start the same.
        String path = packageName.replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        try {
            // Plugin classes load from a folder when run from build output and from a jar
            // otherwise, so both are read.
            File source = new File(PLUGIN.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            if (source.isDirectory()) {
                try (Stream<Path> files = Files.walk(source.toPath())) {
                    // Paths are made relative to the root with '/' separators so they look like
                    // jar entry names on every OS.
                    files.forEach(file -> names.add(source.toPath().relativize(file).toString().replace(File.separatorChar, '/')));
                }
            } else {
                try (JarFile jar = new JarFile(source)) {
                    jar.stream().map(JarEntry::getName).forEach(names::add);
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                // Subpackages match too, while nested and anonymous classes (names with '$') are
                // skipped.
                if (name.startsWith(path) && name.endsWith(".class") && !name.contains("$")) {
                    // Strips ".class" (6 characters); example:
                    // cn/galladex/reward/command/admin/ViewCodeCommand.class becomes
                    // cn.galladex.reward.command.admin.ViewCodeCommand. Passing false loads
                    // without running static initializers.
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, PLUGIN.getClass().getClassLoader()));
                }
            }
            return classes;
        } catch (Exception e) {
            throw new IllegalStateException("无法读取包" + packageName, e);
        }
    }
}
