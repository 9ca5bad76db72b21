/*
 * String helpers: null-or-empty checks, parsing comma-separated ids into a list, and turning
 * underscores back into spaces.
 */
package cn.galladex.reward.lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 *
 */
public class StrUtil {

    /** 是否为空 */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /** 是否不为空 */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** 逗号分隔的数字转为可修改的列表 */
    public static List<Integer> strToIntList(String str) {
        // A fresh ArrayList is returned even for null or empty input, so callers may add to it.
        List<Integer> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        for (String item : str.split(",")) {
            // Blank items are skipped: " 1, 3,,5" gives [1, 3, 5]; an item that is not a number
            // throws NumberFormatException.
            if (!item.trim().isEmpty()) {
                list.add(Integer.valueOf(item.trim()));
            }
        }
        return list;
    }

    /** 指令参数中不能有空格, 以下划线代替, 这里换回空格 */
    public static String replaceSpace(String str) {
        // Replaces every underscore, e.g. "a_b_c" becomes "a b c".
        return str.replace("_", " ");
    }
}
