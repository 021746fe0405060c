/*
 * Converts server timestamps in one fixed pattern into dates, display fragments, relative phrases
 * and durations. Every parse goes through stringToDate. The private parse turns a failure, null
 * input included, into null, and part and getWeek then return an empty string. A new
 * SimpleDateFormat is built on each call, so no formatter is shared between threads.
 */
package com.project.xycloud.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务器的时间都是"yyyy-MM-dd HH:mm:ss"
 */
public class TimeUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static Date stringToDate(String time) throws ParseException {
        return format(FORMAT).parse(time);
    }

    /**
     * 统一成"yyyy-MM-dd HH:mm:ss"，解析不了的原样返回
     */
    public static String dealDateFormat(String time) {
        // Parsing and formatting again normalises the text: "2024-1-5 8:3:0" becomes "2024-01-05
        // 08:03:00". A null input raises NullPointerException inside parse, so null is handed
        // back.
        try {
            return format(FORMAT).format(stringToDate(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 相对时间：刚刚、N分钟前、N小时前、N天前、N个月前、N年前
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // Whole seconds. A date in the future gives a negative diff and falls into 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            return diff / 60 + "分钟前";
        }
        if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        // Months count as 30-day blocks and years as 365 days: 45 days is 3888000 s, and 3888000 /
        // 2592000 gives 1个月前.
        if (diff < 86400L * 30) {
            return diff / 86400 + "天前";
        }
        if (diff < 86400L * 365) {
            return diff / (86400L * 30) + "个月前";
        }
        return diff / (86400L * 365) + "年前";
    }

    /**
     * Returns null instead of throwing, so callers only need a null check.
     */
    private static Date parse(String time) {
        try {
            return stringToDate(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String part(String time, String pattern) {
        Date date = parse(time);
        return date == null ? "" : format(pattern).format(date);
    }

    /**
     * 日期部分，如2026-12-18
     */
    public static String oldDateStrToDay(String time) {
        return part(time, "yyyy-MM-dd");
    }

    public static String dealDateFormatToDayNormalDate(String time) {
        return part(time, "yyyy-MM-dd");
    }

    public static String getWeek(String time) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes WEEKS
        // starting at 星期日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String onlyHm(String time) {
        return part(time, "HH:mm");
    }

    public static String getStrDate() {
        return format(FORMAT).format(new Date());
    }

    /**
     * 毫秒数显示成 时:分:秒
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap at 24: 90061000 ms is 90061 s and shows as 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 两个getStrDate时间之间的秒数
     */
    public static int getTimeExpend(Class<?> cls, String startTime, String endTime) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return 0;
        }
        // Truncates toward zero. The result is negative when end is before start, and 0 when
        // either time fails to parse.
        return (int) ((end.getTime() - start.getTime()) / 1000);
    }

    public static String getTimeExpendToString(int seconds) {
        // For example, 125 becomes 2分5秒.
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }
}
