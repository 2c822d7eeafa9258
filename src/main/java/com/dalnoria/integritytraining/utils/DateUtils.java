/*
 * Month-calendar helpers that build a Calendar at the first day of the given month and read its
 * weekday and its length.
 */
package com.dalnoria.integritytraining.utils;

import java.util.Calendar;

/**
 * 日期工具类（月历用），month 从 1 开始
 */
public class DateUtils {

    /**
     * 每次返回新的 Calendar
     */
    public static Calendar getCurrentDate() {
        return Calendar.getInstance();
    }

    /**
     * 当月 1 日是星期几：星期日为 0，即月历前面的空格数
     */
    public static int getWeekDay(int year, int month) {
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so a month that begins on a
        // Wednesday (4) gives 3 leading blanks.
        return firstDay(year, month).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 当月天数
     */
    public static int getMonthLastDay(int year, int month) {
        // getActualMaximum follows the given year, so February gives 28 or 29.
        return firstDay(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期名称，如"週三"
     */
    public static String getWeek(Calendar calendar) {
        return TimeUtils.getDayOfWeek(calendar);
    }

    private static Calendar firstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day set next matter.
        calendar.clear();
        // Calendar months start at 0, so month 1 becomes January.
        calendar.set(year, month - 1, 1);
        return calendar;
    }
}
