/*
 * Small collection helpers: a null-or-empty check and joining a list into comma-separated text.
 */
package cn.galladex.reward.lib.core;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 集合工具
 *
 */
public class CollUtil {

    /** 是否为空 */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** 列表转为逗号分隔的字符串 */
    public static String listToStr(List<?> list) {
        // Example: [1, 3] becomes "1,3" and an empty list becomes ""; StrUtil.strToIntList reads
        // this format back.
        return list.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
}
