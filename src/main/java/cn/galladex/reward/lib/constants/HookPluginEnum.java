/*
 * Plugins that can be hooked, each with the plugin's name and the language-file keys of its
 * success and failure messages.
 */
package cn.galladex.reward.lib.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 可挂钩的插件, 提示消息为语言文件的key
 *
 */
@Getter
@AllArgsConstructor
public enum HookPluginEnum {
    VAULT("Vault", "vaultSucceedMsg", "vaultFailureMsg"),
    PLAYER_POINTS("PlayerPoints", "playerPointsSucceedMsg", "playerPointsFailureMsg");

    private final String name;
    private final String successMsg;
    private final String failMsg;
}
