/*
 * Shifts a Date by whole minutes using millisecond arithmetic; for example, plusMinutes(d, 15)
 * adds 900,000 ms, and minusMinutes negates the count.
 */
package com.movie.mall.common.utils;

import java.util.Date;

public class DateUtils {

    private static final long MINUTE_MS = 60_000L;

    public static Date plusMinutes(Date date, long minutes) {
        return new Date(date.getTime() + minutes * MINUTE_MS);
    }

    public static Date minusMinutes(Date date, long minutes) {
        return plusMinutes(date, -minutes);
    }
}
