/*
 * Gives date strings for today or an offset day. It also splits a countdown: setTimes stores
 * milliseconds, then start breaks them into days, hours, minutes and seconds.
 */
package com.pellemex.tools.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimeTools {
    private long millis;

    /** 今天，yyyy-MM-dd */
    public static String getCurrentDay() {
        return getfutureDay(0);
    }

    /** days 天之后的日期，yyyy-MM-dd */
    public static String getfutureDay(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends; negative days give past dates.
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** 剩余毫秒数 */
    public void setTimes(long millis) {
        this.millis = millis;
    }

    /** {天, 时, 分, 秒} */
    public List<Integer> start() {
        long s = millis / 1000;
        List<Integer> list = new ArrayList<>();
        // E.g. 90061000 ms is 90061 s, giving {1, 1, 1, 1}. Under 1000 ms, or before setTimes, all
        // four values are 0.
        list.add((int) (s / 86400));
        list.add((int) (s % 86400 / 3600));
        list.add((int) (s % 3600 / 60));
        list.add((int) (s % 60));
        return list;
    }
}
