/*
 * Enumerates three GUI kinds; each constant carries a string key, set by the Lombok constructor
 * and read through getType.
 */
package cn.galladex.reward.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Gui类型枚举类
 *
 */
@Getter
@AllArgsConstructor
public enum GuiTypeEnum {

    /**
     * 查看奖励
     */
    VIEW_REWARDS("viewRewards"),

    /**
     * 查看激活码
     */
    VIEW_CODE("viewCode"),

    /**
     * 创建奖励
     */
    CREATE_REWARDS("createRewards"),

    ;

    private final String type;
}
