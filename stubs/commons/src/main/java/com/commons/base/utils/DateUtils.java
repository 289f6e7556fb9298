// Stand-in for the maker's com.commons.base library: day bounds, formatting and Date/LocalDateTime conversion
// in the system time zone.
package com.commons.base.utils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** 00:00:00 of a yyyy-MM-dd day. */
    public static Date getDateStart(String day) {
        return toDate(LocalDate.parse(day).atStartOfDay());
    }

    /** 23:59:59 of a yyyy-MM-dd day. */
    public static Date getDateEnd(String day) {
        return toDate(LocalDate.parse(day).atTime(LocalTime.of(23, 59, 59)));
    }

    public static String dateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String dateFormat(LocalDateTime dateTime, String pattern) {
        return localDateTime2String(dateTime, pattern);
    }

    public static String localDateTime2String(LocalDateTime dateTime) {
        return localDateTime2String(dateTime, DEFAULT_PATTERN);
    }

    public static String localDateTime2String(LocalDateTime dateTime, String pattern) {
        return dateTime.format(DateTimeFormatter.ofPattern(pattern));
    }

    public static LocalDateTime date2LocalDateTime(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    private static Date toDate(LocalDateTime dateTime) {
        return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }
}
