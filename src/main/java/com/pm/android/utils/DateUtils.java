/*
 * Formats dates as short strings and compares calendar days in the device's default time zone
 * through Calendar. The formatters return an empty string on failure. The same-day checks compare
 * era, year and day of year. daysBetween counts whole calendar days between two instants in either
 * argument order.
 */
package com.pm.android.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private final static String LOG_TAG = DateUtils.class.getSimpleName();

    public static String formatDate(Date d) {
        String result;
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state.
            // Month and day are not zero-padded.
            SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy");
            // A null date makes format throw; the exception is caught and the result is an empty
            // string.
            result = sdf.format(d);
        } catch (Exception e) {
            Log.v(LOG_TAG, "Could not format Date to SimpleDate", e);
            result = "";
        }

        return result;
    }

    public static String formatTime(Date d) {
        String result;
        try {
            // hh is the 12-hour clock and there is no AM/PM marker, so 13:05 and 01:05 both format
            // as 01:05.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            result = sdf.format(d);
        } catch (Exception e) {
            Log.v(LOG_TAG, "Could not format Date to TimeOfDay", e);
            result = "";
        }

        return result;
    }

    /**
     * Are two dates the same day
     */
    public static boolean isSameDay(final Date date1, final Date date2) {
        // isToday and isYesterday pass their argument straight through, so they also throw for
        // null.
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return isSameDay(calendar1, calendar2);
    }

    /**
     * Are two calendars the same day
     */
    public static boolean isSameDay(final Calendar calendar1, final Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Era is compared so that BC and AD dates with the same year and day numbers don't match.
        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Is the date today
     */
    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    /**
     * Is the date yesterday
     */
    public static boolean isYesterday(Date date) {
        final Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so the first of a month is checked
        // against the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        return isSameDay(date, cal.getTime());
    }


    public static int daysBetween(Date startDate, Date endDate) {
        int diffInDays = 0;

        // Null dates or identical instants give 0.
        if (startDate != null && endDate != null && startDate.getTime() != endDate.getTime()) {
            // Ordering the two dates keeps the result non-negative whichever argument is later.
            Date earlier = startDate.getTime() < endDate.getTime() ? startDate : endDate;
            Date later = startDate.getTime() >= endDate.getTime() ? startDate : endDate;

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(earlier);
            // Truncating both to local midnight counts calendar days, so 23:00 to 01:00 the next
            // day is 1 day, and 01:00 to 23:00 on the same day is 0.
            cal1.set(Calendar.MILLISECOND, 0);
            cal1.set(Calendar.SECOND, 0);
            cal1.set(Calendar.MINUTE, 0);
            cal1.set(Calendar.HOUR_OF_DAY, 0);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(later);
            cal2.set(Calendar.MILLISECOND, 0);
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MINUTE, 0);
            cal2.set(Calendar.HOUR_OF_DAY, 0);

            // Rounding to the nearest day counts a 23- or 25-hour span across a daylight-saving
            // change as 1 day.
            diffInDays = (int) Math.round(((double) (cal2.getTimeInMillis() - cal1.getTimeInMillis())) / (1000d * 60 * 60 * 24));
        }

        return diffInDays;
    }
}
