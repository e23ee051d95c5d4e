/*
 * Reformats "yyyy-MM-dd HH:mm:ss" strings into a slash date, a slash date with minutes, or a dash
 * date. Each method parses with the shared full pattern, formats with its own target pattern, and
 * returns null when the input cannot be parsed.
 */
package com.priberen.waa.live.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    /**
     * One input pattern serves all three methods. parse reads from the start of the text, so any
     * characters after the seconds field are ignored.
     */
    private static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final SimpleDateFormat SLASH_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat SLASH_MINUTE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd");


    public static String toSlashDate(String datetime) {
        String dateStr = null;
        try {
            Date d = DATETIME_FORMAT.parse(datetime);
            dateStr = SLASH_DATE_FORMAT.format(d);
        } catch (ParseException e) {

        }
        // Still null when parsing failed, so callers must handle a null result.
        return dateStr;
    }

    public static String toSlashDateMinute(String datetime) {
        String dateStr = null;
        try {
            Date d = DATETIME_FORMAT.parse(datetime);
            dateStr = SLASH_MINUTE_FORMAT.format(d);
        } catch (ParseException e) {

        }
        return dateStr;
    }

    public static String toDefaultDate(String datetime) {
        String dateStr = null;
        try {
            Date d = DATETIME_FORMAT.parse(datetime);
            dateStr = DEFAULT_FORMAT.format(d);
        } catch (ParseException e) {

        }
        return dateStr;
    }

}
