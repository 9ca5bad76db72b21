// Stand-in of the Bukkit API.
package org.bukkit;

public enum ChatColor {
    ;
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    /**
     * A null input throws here, unlike Bukkit, which returns null.
     */
    public static String stripColor(String input) { return input.replaceAll("(?i)\u00A7[0-9A-FK-ORX]", ""); }
}
