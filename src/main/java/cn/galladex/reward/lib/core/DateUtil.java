package cn.galladex.reward.lib.core;

import java.util.Date;

/**
 * 时间工具
 *
 */
public class DateUtil {

    /** 从现在起若干天后的时间 */
    public static Date getDate(int days) {
        // The long literal makes the product long, so 36500 days (about 3.15e12 ms) does not
        // overflow int.
        return new Date(System.currentTimeMillis() + days * 86_400_000L);
    }
}
