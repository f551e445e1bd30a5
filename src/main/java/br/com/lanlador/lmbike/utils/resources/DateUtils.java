/*
 * Static helpers that format dates, convert second-based timestamps to milliseconds, clear the
 * time of day and add days in the device calendar.
 */
package br.com.lanlador.lmbike.utils.resources;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String formatTimestamp(Timestamp time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(time);
    }

    /**
     * Unlike formatTimestamp, this formats in GMT instead of the default zone.
     */
    public static String formatDate(Date time, String format) {
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat(format);
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormatGmt.format(time);
    }


    /**
     * Takes seconds and returns milliseconds plus the absolute zone offset at that instant. For
     * 1000 s in a zone 3 hours from GMT in either direction: 1,000,000 + 10,800,000 = 11,800,000.
     */
    public static long timestampToGMT(long timestamp) {
        long offset = Math.abs(TimeZone.getDefault().getOffset(timestamp * 1000L));
        return (timestamp * 1000L) + offset;
    }

    public static long today() {
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Works in the default time zone and zeroes the hours through milliseconds, which gives local
     * midnight of that day.
     */
    public static Date dataInicioDia (Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    public static Date timestampToDate(long timestamp) {
        return new Date(timestamp * 1000);
    }

    public static long addDays(long timestamp, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(timestamp));
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

}
