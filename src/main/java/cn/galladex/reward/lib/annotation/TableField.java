package cn.galladex.reward.lib.annotation;

import cn.galladex.reward.lib.db.IndexEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段, 名为id的字段是自增主键
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TableField {
    /** 列名 */
    String value();

    /** 列注释 */
    String comment() default "";

    /** 索引, 不填则无索引 */
    IndexEnum[] indexEnum() default {};
}
