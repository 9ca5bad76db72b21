// Stand-in of the Bukkit API.
// The stand-in ItemStack is Serializable, so plain Java serialization reads it.
package org.bukkit.util.io;

public class BukkitObjectInputStream extends java.io.ObjectInputStream {
    public BukkitObjectInputStream(java.io.InputStream in) throws java.io.IOException { super(in); }
}
