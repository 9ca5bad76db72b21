/*
 * Collects column-value pairs for DbExecution.updateById. The LinkedHashMap keeps call order, and
 * setting the same column twice keeps its first position with the last value.
 */
package cn.galladex.reward.lib.db;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 更新的列
 *
 */
public class UpdateCondition<T> {
    final Map<String, Object> sets = new LinkedHashMap<>();

    /** 设置列的值 */
    public UpdateCondition<T> set(DbFunction<T, ?> field, Object value) {
        sets.put(field.getColumn(), value);
        return this;
    }
}
