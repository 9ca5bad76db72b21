/*
 * Per-query builder for one entity class: use creates a fresh instance, where and update return
 * its own condition objects to fill in, and execution hands the class and both conditions to a
 * DbExecution.
 */
package cn.galladex.reward.lib.db;

/**
 * 数据库操作入口: Db.use(实体类), 设置where()/update()后由execution()执行
 *
 */
public class Db<T> {
    private final Class<T> clazz;
    /**
     * Each Db owns its conditions, so queries built from separate use calls share no state.
     */
    private final DbCondition<T> where = new DbCondition<>();
    private final UpdateCondition<T> update = new UpdateCondition<>();

    private Db(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** 操作某个表 */
    public static <T> Db<T> use(Class<T> clazz) {
        return new Db<>(clazz);
    }

    /** 查询条件 */
    public DbCondition<T> where() {
        return where;
    }

    /** 更新的列 */
    public UpdateCondition<T> update() {
        return update;
    }

    /** 执行 */
    public DbExecution<T> execution() {
        // Passes the same where and update objects, not copies, to the new DbExecution.
        return new DbExecution<>(clazz, where, update);
    }
}
