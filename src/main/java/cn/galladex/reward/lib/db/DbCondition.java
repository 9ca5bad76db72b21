/*
 * Builds the WHERE, ORDER BY and LIMIT parts of a select from chained calls, keeping the bound
 * values in params in the same order as their question marks. DbExecution reads whereSql for
 * counts and selectSql for row queries, so the condition must be fully built before either runs.
 */
package cn.galladex.reward.lib.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询条件
 *
 */
public class DbCondition<T> {
    /**
     * Package-visible so DbExecution.page can bind the same values to its COUNT query; it holds
     * one entry per '?' in conditions, in the same order.
     */
    final List<Object> params = new ArrayList<>();
    private final List<String> conditions = new ArrayList<>();
    /**
     * Empty until orderByDesc is called; a later call replaces the sort column rather than adding
     * a second one.
     */
    private String orderBy = "";
    private Integer pageSize;
    private long offset;

    /** 等于 */
    public DbCondition<T> eq(DbFunction<T, ?> field, Object value) {
        return eq(true, field, value);
    }

    /** 条件成立时加入等于 */
    public DbCondition<T> eq(boolean condition, DbFunction<T, ?> field, Object value) {
        if (condition) {
            conditions.add(field.getColumn() + " = ?");
            params.add(value);
        }
        return this;
    }

    /** 倒序 */
    public DbCondition<T> orderByDesc(DbFunction<T, ?> field) {
        orderBy = " ORDER BY " + field.getColumn() + " DESC";
        return this;
    }

    /** 分页 */
    public DbCondition<T> limit(int pageNum, int pageSize) {
        this.pageSize = pageSize;
        // Pages start at 1, so page 3 of size 10 gives offset 20. The cast to long happens before
        // the multiply, so large page numbers cannot overflow int.
        this.offset = (long) (pageNum - 1) * pageSize;
        return this;
    }

    String whereSql() {
        return conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
    }

    /** 查询条件、排序和分页, 参数加入selectParams; one为true且未分页时只取一条 */
    String selectSql(boolean one, List<Object> selectParams) {
        selectParams.addAll(params);
        // With no limit and one false, every matching row is returned. Otherwise a LIMIT/OFFSET
        // pair is appended, using 1 and 0 when only a single row is wanted.
        if (pageSize == null && !one) {
            return whereSql() + orderBy;
        }
        // The limit values are added after the condition values because their marks come last in
        // the SQL.
        selectParams.add(pageSize == null ? 1 : pageSize);
        selectParams.add(pageSize == null ? 0 : offset);
        return whereSql() + orderBy + " LIMIT ? OFFSET ?";
    }
}
