// Stand-in for the Bukkit API (not the real server).
// The stand-in ItemStack is Serializable, so plain Java serialization reads it.
package org.bukkit.util.io;

public class BukkitObjectInputStream extends java.io.ObjectInputStream {
    public BukkitObjectInputStream(java.io.InputStream in) throws java.io.IOException { super(in); }
}
