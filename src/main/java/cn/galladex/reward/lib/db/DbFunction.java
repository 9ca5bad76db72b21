/*
 * Lets callers name a column with a serializable getter reference instead of a string. getColumn
 * gets the lambda's SerializedLambda through its generated writeReplace method, turns the getter
 * name into a field name, and returns that field's TableField value.
 */
package cn.galladex.reward.lib.db;

import cn.galladex.reward.lib.annotation.TableField;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.util.function.Function;

/**
 * 字段的getter引用, 如 ActivationCodeEnter::getCdk, 代表该字段@TableField的列名
 *
 */
@FunctionalInterface
public interface DbFunction<T, R> extends Function<T, R>, Serializable {

    /** 列名 */
    default String getColumn() {
        try {
            Method writeReplace = getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) writeReplace.invoke(this);
            String getter = lambda.getImplMethodName();
            // Drops the three-letter prefix and lowercases the next letter, so getCdk gives cdk. A
            // name that does not map to a declared field ends in the IllegalArgumentException
            // below.
            String fieldName = Character.toLowerCase(getter.charAt(3)) + getter.substring(4);
            // Loads the getter's declaring class by its binary name, without initializing it,
            // using this lambda's class loader.
            Class<?> clazz = Class.forName(lambda.getImplClass().replace('/', '.'), false, getClass().getClassLoader());
            return clazz.getDeclaredField(fieldName).getAnnotation(TableField.class).value();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("不是@TableField字段的getter", e);
        }
    }
}
