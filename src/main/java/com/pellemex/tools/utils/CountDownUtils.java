/*
 * Keeps one remaining-seconds counter. countdown lowers it but never below zero, and the other
 * methods show it split into days, hours, minutes and seconds, as numbers or as padded strings.
 */
package com.pellemex.tools.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** 秒级倒计时：initData 设置剩余秒数，countdown/startCount 每次减一秒 */
public class CountDownUtils {
    private long seconds;

    public void resetData() {
        seconds = 0;
    }

    public void initData(long totalSeconds) {
        seconds = totalSeconds;
    }

    public void countdown() {
        // Stops at zero, so extra ticks after the end keep reporting 0.
        if (seconds > 0) {
            seconds--;
        }
    }

    /** 减一秒，返回 {天, 时, 分, 秒} */
    public List<Long> startCount() {
        countdown();
        List<Long> list = new ArrayList<>();
        // Example with 93909 seconds: 93909/86400 gives 1 day and 7509 left; 7509/3600 gives 2 h;
        // 93909%3600 = 309 gives 5 min and 9 s. % 3600 works for minutes because a whole day is a
        // multiple of 3600.
        list.add(seconds / 86400);
        list.add(seconds % 86400 / 3600);
        list.add(seconds % 3600 / 60);
        list.add(seconds % 60);
        return list;
    }

    /** {天(不补零), 时, 分, 秒} */
    public String[] getTimes() {
        return new String[]{String.valueOf(seconds / 86400), two(seconds % 86400 / 3600), two(seconds % 3600 / 60), two(seconds % 60)};
    }

    /** {天, 时, 分, 秒}，均补足两位 */
    public String[] getDayTimes() {
        return new String[]{two(seconds / 86400), two(seconds % 86400 / 3600), two(seconds % 3600 / 60), two(seconds % 60)};
    }

    /** 剩余时间，如 “1天02:05:09” 或 “02:05:09” */
    public String getTime() {
        long day = seconds / 86400;
        return (day > 0 ? day + "天" : "") + two(seconds % 86400 / 3600) + ":" + two(seconds % 3600 / 60) + ":" + two(seconds % 60);
    }

    private static String two(long n) {
        // Locale.CHINA fixes the output to ASCII digits whatever the device locale is.
        return String.format(Locale.CHINA, "%02d", n);
    }
}
