// Stand-in of the Bukkit API.
// The stand-in ItemStack is Serializable, so plain Java serialization writes it.
package org.bukkit.util.io;

public class BukkitObjectOutputStream extends java.io.ObjectOutputStream {
    public BukkitObjectOutputStream(java.io.OutputStream out) throws java.io.IOException { super(out); }
}
