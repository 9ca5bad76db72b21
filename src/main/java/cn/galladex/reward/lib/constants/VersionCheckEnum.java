/*
 * Server versions by minor number, with a lookup that maps the running server to the newest known
 * version not above it.
 */
package cn.galladex.reward.lib.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Bukkit;

/**
 * 服务器版本
 *
 */
@Getter
@AllArgsConstructor
public enum VersionCheckEnum {
    V_1_8(8), V_1_9(9), V_1_10(10), V_1_11(11), V_1_12(12), V_1_13(13), V_1_14(14),
    V_1_15(15), V_1_16(16), V_1_17(17), V_1_18(18), V_1_19(19), V_1_20(20), V_1_21(21);

    private final int versionId;

    /** 当前服务器的版本, 新于已知版本时为最新的已知版本 */
    public static VersionCheckEnum getEnum() {
        // Example: "1.20.4-R0.1-SNAPSHOT" splits to "1.20.4", then "20".
        int minor = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].split("\\.")[1]);
        VersionCheckEnum version = V_1_8;
        // Relies on ascending declaration order: minor 22 gives V_1_21, and a minor below 8 keeps
        // V_1_8.
        for (VersionCheckEnum value : values()) {
            if (value.versionId <= minor) {
                version = value;
            }
        }
        return version;
    }
}
