/*
 * Turns Calendar and Date values into the date strings the app displays and sends in requests. The
 * Calendar overloads build their strings by hand from fields: formatTime pads the day and month,
 * and the display form adds a weekday label from getDayOfWeek. The Date overloads hand the work to
 * SimpleDateFormat with the pattern constants. The Calendar overloads return an empty string for a
 * null argument, while the Date overloads pass the value straight to the formatter.
 */
package com.dalnoria.integritytraining.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * These patterns are used only by the Date overloads.
     */
    private static final String FORMATTER_TIME_SHOW = "dd/MM/yyyy";
    private static final String FORMATTER_TIME_REQUEST = "yyyy-MM-dd";

    /**
     * 格式化天数
     *
     * @param day
     * @return
     */
    public static String formatTime(int day) {
        // Pads single digits to two characters: 7 gives "07", 0 gives "00" and 12 stays "12".
        if (day > 9)
            return String.valueOf(day);
        return "0" + day;
    }

    /**
     * 将时间转换成dd/MM/yyyy(周几)格式
     *
     * @param calendar
     * @return
     */
    public static String timeFormatToShow(Calendar calendar) {
        if (calendar == null)
            return "";
        // Calendar.MONTH counts from 0, hence the +1, so month field 2 with day 5 gives "05/03/"
        // followed by the year, a space and the weekday label.
        return formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/"
                + formatTime(calendar.get(Calendar.MONTH) + 1) + "/"
                + calendar.get(Calendar.YEAR) + " " + getDayOfWeek(calendar);
    }

    /**
     * 将时间转换成yyyy/MM/dd格式
     *
     * @param calendar
     * @return
     */
    public static String timeFormatToRequest(Calendar calendar) {
        if (calendar == null)
            return "";
        // Puts the year first and separates with slashes, so month field 0 with day 9 gives the
        // year followed by "/01/09".
        return calendar.get(Calendar.YEAR) + "/"
                + formatTime(calendar.get(Calendar.MONTH) + 1) + "/"
                + formatTime(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 将时间转换成yyyy-MM-dd格式
     *
     * @param calendar
     * @return
     */
    public static String dateFormatToRequest(Calendar calendar) {
        if (calendar == null)
            return "";
        // Uses the same field order as above but with dashes, like the yyyy-MM-dd pattern of the
        // Date overload of timeFormatToRequest.
        return calendar.get(Calendar.YEAR) + "-"
                + formatTime(calendar.get(Calendar.MONTH) + 1) + "-"
                + formatTime(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 将Date对象转换成dd/MM/yyyy格式
     *
     * @param date
     * @return
     */
    public static String timeFormatToShow(Date date) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // callers. It uses the default locale and time zone and adds no weekday, unlike the
        // Calendar overload.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMATTER_TIME_SHOW);
        return simpleDateFormat.format(date);
    }

    /**
     * 将Date对象转换成yyyy-MM-dd格式
     *
     * @param date
     * @return
     */
    public static String timeFormatToRequest(Date date) {
        // Although it has the same name as the Calendar overload, this one gives dashes rather
        // than slashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMATTER_TIME_REQUEST);
        return simpleDateFormat.format(date);
    }

    public static String getDayOfWeek(Calendar c) {
        int day = c.get(Calendar.DAY_OF_WEEK);
        // Starts from Monday's label, so any value outside SUNDAY to SATURDAY goes through the
        // default branch and returns Monday's label.
        String dayStr = "週一";
        switch (day) {
            case Calendar.SUNDAY:
                dayStr = "週日";
                break;
            case Calendar.MONDAY:
                dayStr = "週一";
                break;
            case Calendar.TUESDAY:
                dayStr = "週二";
                break;
            case Calendar.WEDNESDAY:
                dayStr = "週三";
                break;
            case Calendar.THURSDAY:
                dayStr = "週四";
                break;
            case Calendar.FRIDAY:
                dayStr = "週五";
                break;
            case Calendar.SATURDAY:
                dayStr = "週六";
                break;
            default:
                break;
        }
        return dayStr;
    }

}
