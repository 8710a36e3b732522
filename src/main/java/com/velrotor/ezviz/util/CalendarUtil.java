package com.velrotor.ezviz.util;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * The millis at the start of the local day that holds the given millis.
     */
    public static long getDateStartTime(long millis) {
        // Uses the default time zone, so the same millis can give different day starts on devices
        // in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
