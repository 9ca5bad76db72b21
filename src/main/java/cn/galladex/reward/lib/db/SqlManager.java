/*
 * Owns the single SQLite connection that DbExecution uses, and creates tables from annotated
 * classes. enableSql must run before any query, and close after the last one. Both methods, like
 * every DbExecution statement, hold the lock on this class, so use of the connection is
 * serialized. Tables are created only when missing, so changing fields later does not alter an
 * existing table's columns.
 */
package cn.galladex.reward.lib.db;

import cn.galladex.reward.lib.annotation.TableField;
import cn.galladex.reward.lib.annotation.TableName;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite连接与建表, 所有操作在此类上同步
 *
 */
public class SqlManager {
    /**
     * Null before enableSql and after close.
     */
    private static Connection connection;

    /** 打开数据库文件, 为每个@TableName类建表(已存在则跳过): 每个@TableField一列, id为自增主键, 按IndexEnum建索引 */
    public static synchronized void enableSql(File file, List<Class<?>> tables) {
        try {
            // Loads the SQLite JDBC driver class so DriverManager can find it. If the driver is
            // absent, this ends in an IllegalStateException.
            Class.forName("org.sqlite.JDBC");
            // Creates the data folder if needed; SQLite creates the file itself when it connects.
            file.getParentFile().mkdirs();
            connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
            try (Statement statement = connection.createStatement()) {
                for (Class<?> table : tables) {
                    createTable(statement, table);
                }
            }
        } catch (ClassNotFoundException | SQLException e) {
            throw new IllegalStateException("数据库初始化失败", e);
        }
    }

    private static void createTable(Statement statement, Class<?> clazz) throws SQLException {
        TableName tableName = clazz.getAnnotation(TableName.class);
        List<String> columns = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        for (Field field : getFields(clazz)) {
            TableField tableField = field.getAnnotation(TableField.class);
            // The id column becomes the auto-increment primary key, String fields become TEXT, and
            // every other field becomes INTEGER. This is how Date fields hold epoch milliseconds.
            String type = "id".equals(tableField.value()) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : String.class.equals(field.getType()) ? "TEXT" : "INTEGER";
            // The field's comment is carried into the CREATE statement as an SQL comment.
            columns.add(tableField.value() + " " + type + " /* " + tableField.comment() + " */");
            for (IndexEnum index : tableField.indexEnum()) {
                // Index names follow idx_<table>_<column>; for example, column cdk in table t
                // gives idx_t_cdk.
                indexes.add("CREATE " + index.getSql() + " IF NOT EXISTS idx_" + tableName.value() + "_" + tableField.value()
                        + " ON " + tableName.value() + " (" + tableField.value() + ")");
            }
        }
        // Indexes are created after the table because they refer to it.
        statement.execute("CREATE TABLE IF NOT EXISTS " + tableName.value() + " /* " + tableName.comment() + " */ (" + String.join(", ", columns) + ")");
        for (String index : indexes) {
            statement.execute(index);
        }
    }

    /** 关闭数据库 */
    public static synchronized void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException ignored) {
            // 关闭时忽略
        }
        // Cleared even when close fails, so getConnection returns null afterwards.
        connection = null;
    }

    /**
     * Not synchronized, because the DbExecution methods that call it already hold the class lock.
     */
    static Connection getConnection() {
        return connection;
    }

    /**
     * Only fields declared on the class itself count, not inherited ones; setAccessible lets
     * DbExecution read and write private fields. Their order follows getDeclaredFields, which the
     * JDK does not fix.
     */
    static List<Field> getFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(TableField.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
