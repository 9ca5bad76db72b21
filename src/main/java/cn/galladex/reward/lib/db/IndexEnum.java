/*
 * Maps each index kind to the SQL keywords SqlManager writes after CREATE when it indexes a
 * column.
 */
package cn.galladex.reward.lib.db;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 索引类型
 *
 */
@Getter
@AllArgsConstructor
public enum IndexEnum {
    /** 唯一索引 */
    UNIQUE("UNIQUE INDEX"),

    /** 普通索引 */
    INDEX("INDEX");

    private final String sql;
}
