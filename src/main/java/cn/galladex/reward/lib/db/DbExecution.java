/*
 * Runs insert, update, select, count and delete statements for one entity class, mapping
 * TableField-annotated fields to columns of the class's TableName table. Values always go in as
 * bound parameters, while table and column names come from the annotations. Each statement runs
 * while holding the lock on SqlManager.class, which also guards the shared connection. Failures
 * while preparing or running a statement are logged with its SQL text and become 0 or an empty
 * result instead of an exception.
 */
package cn.galladex.reward.lib.db;

import cn.galladex.reward.lib.InitApi;
import cn.galladex.reward.lib.annotation.TableField;
import cn.galladex.reward.lib.annotation.TableName;
import cn.galladex.reward.lib.core.CollUtil;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 执行SQL, 值都作为参数; 出错时记录日志并返回0或空结果
 *
 */
public class DbExecution<T> {
    private final Class<T> clazz;
    private final DbCondition<T> where;
    private final UpdateCondition<T> update;
    private final String table;
    private final List<Field> fields;

    /**
     * Reads the table name and field list once per instance. A class without TableName fails here
     * with a NullPointerException.
     */
    DbExecution(Class<T> clazz, DbCondition<T> where, UpdateCondition<T> update) {
        this.clazz = clazz;
        this.where = where;
        this.update = update;
        this.table = clazz.getAnnotation(TableName.class).value();
        this.fields = SqlManager.getFields(clazz);
    }

    /** 新增已设置的字段 */
    public int insert(T entity) {
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            // Only non-null fields become columns, so a null id is left for the auto-increment
            // primary key to assign.
            for (Field field : fields) {
                Object value = field.get(entity);
                if (value != null) {
                    columns.add(field.getAnnotation(TableField.class).value());
                    values.add(value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // One mark is made per collected value. If every field is null, the statement has no
        // columns, the database rejects it, and execute logs the error and returns 0.
        String marks = String.join(", ", Collections.nCopies(values.size(), "?"));
        // The insert and the rowid lookup share one hold of the lock, so no other statement on the
        // connection can run between them and change last_insert_rowid. The nested locks in
        // execute and query do not block, because synchronized is reentrant.
        synchronized (SqlManager.class) {
            if (execute("INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")", values) == 0) {
                return 0;
            }
            // Returns the new row id, or 0 if the id query fails.
            return query("SELECT last_insert_rowid()", Collections.emptyList(), rs -> rs.getInt(1)).stream().findFirst().orElse(0);
        }
    }

    /** 按id更新update()中设置的列 */
    public int updateById(Integer id) {
        // When no columns are set, no statement runs and 0 rows are reported.
        if (update.sets.isEmpty()) {
            return 0;
        }
        // Values come out in the LinkedHashMap's insertion order, which matches the keySet order
        // used for the SET list below; the id is bound last for WHERE id = ?.
        List<Object> params = new ArrayList<>(update.sets.values());
        params.add(id);
        String sets = update.sets.keySet().stream().map(column -> column + " = ?").collect(Collectors.joining(", "));
        return execute("UPDATE " + table + " SET " + sets + " WHERE id = ?", params);
    }

    /** 查询一条 */
    public Optional<T> selectOne() {
        List<Object> params = new ArrayList<>();
        // selectSql with one=true appends LIMIT 1 OFFSET 0 unless limit was set, in which case the
        // first row of that page is returned.
        return query("SELECT * FROM " + table + where.selectSql(true, params), params, this::toEntity).stream().findFirst();
    }

    /** 按id查询 */
    public Optional<T> selectById(Integer id) {
        return query("SELECT * FROM " + table + " WHERE id = ?", Collections.singletonList(id), this::toEntity).stream().findFirst();
    }

    /** 按id列表查询 */
    public List<T> selectBatchIds(List<Integer> ids) {
        // An empty id list returns at once, because IN () is not valid SQL.
        if (CollUtil.isEmpty(ids)) {
            return new ArrayList<>();
        }
        String marks = String.join(", ", Collections.nCopies(ids.size(), "?"));
        // With no ORDER BY, rows come back in the database's order rather than the order of ids,
        // and ids with no row are simply absent.
        return query("SELECT * FROM " + table + " WHERE id IN (" + marks + ")", new ArrayList<>(ids), this::toEntity);
    }

    /** 按条件查询 */
    public List<T> list() {
        List<Object> params = new ArrayList<>();
        return query("SELECT * FROM " + table + where.selectSql(false, params), params, this::toEntity);
    }

    /** 分页查询 */
    public Page<T> page() {
        // Counts with the same WHERE and params as list but without ORDER BY or LIMIT, so total
        // covers every match, not just the page. For example, 46 matches with limit(2, 45) give
        // one record and a total of 46.
        List<Integer> total = query("SELECT COUNT(*) FROM " + table + where.whereSql(), where.params, rs -> rs.getInt(1));
        // A failed count yields a total of 0, even though list may still return rows.
        return new Page<>(list(), total.isEmpty() ? 0 : total.get(0));
    }

    /** 按id删除 */
    public int deleteById(Integer id) {
        return execute("DELETE FROM " + table + " WHERE id = ?", Collections.singletonList(id));
    }

    /**
     * Returns the affected row count. A SQLException is logged and turned into 0, which callers
     * cannot tell apart from no matching row.
     */
    private int execute(String sql, List<Object> params) {
        synchronized (SqlManager.class) {
            try (PreparedStatement statement = prepare(sql, params)) {
                return statement.executeUpdate();
            } catch (SQLException e) {
                InitApi.PLUGIN.getLogger().warning(sql + ": " + e.getMessage());
                return 0;
            }
        }
    }

    /**
     * Maps each row while the result set is open. Any exception, including one from the mapper, is
     * logged, and the rows mapped so far are still returned.
     */
    private <R> List<R> query(String sql, List<Object> params, RowMapper<R> mapper) {
        List<R> list = new ArrayList<>();
        synchronized (SqlManager.class) {
            try (PreparedStatement statement = prepare(sql, params); ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    list.add(mapper.map(rs));
                }
            } catch (Exception e) {
                InitApi.PLUGIN.getLogger().warning(sql + ": " + e.getMessage());
            }
        }
        return list;
    }

    /**
     * Binds parameters from index 1. java.util.Date values are stored as epoch milliseconds,
     * matching toEntity, which rebuilds them from a Number.
     */
    private static PreparedStatement prepare(String sql, List<Object> params) throws SQLException {
        // Uses the shared connection, so SqlManager.enableSql must have run first.
        PreparedStatement statement = SqlManager.getConnection().prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            Object param = params.get(i);
            statement.setObject(i + 1, param instanceof Date ? ((Date) param).getTime() : param);
        }
        return statement;
    }

    /**
     * Needs a no-argument constructor. Each column is read by its TableField name and converted by
     * field type: a Date from a millisecond Number, an Integer from any Number, and anything else
     * through toString. Only Date, Integer and String fields can be set this way.
     */
    private T toEntity(ResultSet rs) throws Exception {
        T entity = clazz.getDeclaredConstructor().newInstance();
        for (Field field : fields) {
            // A null column leaves the field at the value the constructor gave it.
            Object value = rs.getObject(field.getAnnotation(TableField.class).value());
            if (value != null) {
                field.set(entity, Date.class.equals(field.getType()) ? new Date(((Number) value).longValue())
                        : Integer.class.equals(field.getType()) ? ((Number) value).intValue() : value.toString());
            }
        }
        return entity;
    }

    /**
     * A row-to-value function that may throw checked exceptions; query catches and logs them.
     */
    private interface RowMapper<R> {
        R map(ResultSet rs) throws Exception;
    }
}
