/*
 * Formats timestamps and Date values for display, using per-thread SimpleDateFormat instances
 * because one SimpleDateFormat is not safe to share across threads. The relative formatters
 * compare an instant with local midnight today and yesterday, and choose time-only, "yesterday" or
 * month-day output. The helpers at the top give the current time in seconds or milliseconds.
 */
package com.android.pig.travel.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil {
    private static final TimeZone shanghaiZone = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Each ThreadLocal builds its format on a thread's first get() through initialValue and then
     * reuses it on that thread; the fields below follow the same pattern.
     */
    private static ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("HH:mm");
        }
    };
    public static ThreadLocal<SimpleDateFormat> dateChineseFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月dd日");
        }
    };
    public static ThreadLocal<SimpleDateFormat> dateChineseTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
    };
    public static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static ThreadLocal<SimpleDateFormat> dateTime12Format = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
        }
    };
    public static ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };
    public static ThreadLocal<SimpleDateFormat> monthDayFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM月dd日");
        }
    };
    private static ThreadLocal<SimpleDateFormat> monthDayTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM月dd日 HH:mm");
        }
    };
    private static ThreadLocal<SimpleDateFormat> shortDateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yy-MM-dd");
        }
    };

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The caller's format is used as passed, without a per-thread copy.
     */
    public static String formatMillis(long j, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(j));
    }

    public static String formatTime(Date date) {
        return timeFormat.get().format(date);
    }

    public static String formatShortDate(Date date) {
        return shortDateFormat.get().format(date);
    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.get().format(date);
    }

    /**
     * Maps an hour 0–23 to a day-part label: 0–5 gives 凌晨, 6–11 早上, 12–13 中午, 14–18 下午, and 19 or
     * later 晚上. For example, 13 passes the first test, is not below 12, is below 14, and so gets
     * 中午.
     */
    public static String getDayPeriod(int hourOfDay) {
        if (hourOfDay < 0 || hourOfDay > 5) {
            return hourOfDay < 12 ? "早上" : (hourOfDay < 12 || hourOfDay >= 14) ? hourOfDay <= 18 ? "下午" : "晚上" : "中午";
        }
        return "凌晨";
    }

    /**
     * j is in milliseconds, and 0 means no time, which yields an empty string. An instant after
     * today's local midnight, including a future one, shows only HH:mm; one after yesterday's
     * midnight gets the 昨天 (yesterday) prefix; older ones show month, day and time.
     */
    public static String formatSmartTime(long j) {
        if (j == 0) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(j));
        // Calendar fields 11–14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so these four
        // steps truncate today to local midnight.
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);

        Logger.debug("time", date.toString());
        if (today.before(date)) {
            return timeFormat.get().format(date.getTime());
        }

        // Field 5 is DATE, so stepping back one day turns this into yesterday's midnight.
        today.add(5, -1);
        if (today.before(date)) {
            return "昨天 " + timeFormat.get().format(date.getTime());
        }
        return monthDayTimeFormat.get().format(date.getTime());

    }

    public static String formatRelativeDate(long j) {
        if (j == 0) {
            return "";
        }
        // values this small are taken as seconds rather than milliseconds
        if (j < 14473196250L) {
            j *= 1000;
        }
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(j));
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);

        if (today.before(date)) {
            // Today's instants get a day-part label from getDayPeriod plus HH:mm, so 15:30 gives
            // 下午 15:30.
            return getDayPeriod(date.get(11)) + " " + timeFormat.get().format(date.getTime());
        }
        today.add(5, -1);
        if (today.before(date)) {
            // Unlike the other relative formatters, yesterday here gives the label alone, with no
            // time.
            return "昨天 ";
        }
        return monthDayTimeFormat.get().format(date.getTime());

    }

    /**
     * Gives the same output as formatSmartTime for the same millisecond input; it does no seconds
     * conversion.
     */
    public static String formatRelativeDateWithTime(long j) {
        if (j == 0) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(j));
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);

        Logger.debug("time", date.toString());
        if (today.before(date)) {
            return timeFormat.get().format(date.getTime());
        }
        today.add(5, -1);
        if (today.before(date)) {
            return "昨天 " + timeFormat.get().format(date.getTime());
        }
        return monthDayTimeFormat.get().format(date.getTime());
    }

    /**
     * Returns the current time shifted by num minus the device zone's whole-hour UTC offset, so
     * the Calendar's local fields read as the wall clock of a zone num hours from UTC. A null num
     * leaves the time unchanged. Example: on a device at UTC+8 with num = -5 the shift is -13
     * hours, and a +5:30 offset truncates to 5 through integer division.
     */
    public static Calendar getTimeWithOffset(Integer num) {
        Calendar instance = Calendar.getInstance();
        if (num != null) {
            instance.add(10, num - (TimeZone.getDefault().getOffset(instance.getTimeInMillis()) / 3600000));
        }
        return instance;
    }
}
