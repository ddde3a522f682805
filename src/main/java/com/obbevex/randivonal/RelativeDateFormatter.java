/*
 * Formats a Unix time in seconds as a label relative to now. The three public variants share their
 * first steps: hours or minutes ago within the last 24 hours, then "yesterday" or "day before
 * yesterday" with an HH:mm time. Past that, each variant uses its own longer-range format. Day
 * boundaries are local midnights from the Calendar helpers, while the hour and week cutoffs count
 * plain seconds back from now. parseDateToMillis is a separate parsing helper.
 */
package com.obbevex.randivonal;

import android.content.Context;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RelativeDateFormatter {
    public static String getRelativeDate(Context context, long epochTimeInSeconds) {
        // The current time is read in milliseconds for the midnight helpers, then read again and
        // converted to seconds for the comparisons, so every cutoff ends up in seconds.
        long pivotTime = System.currentTimeMillis();
        long pivotTimeLocal = getYesterdayStart(pivotTime);
        long twoDayPivotTimeLocal = getDayBeforeYesterdayStart(pivotTime);
        pivotTime = System.currentTimeMillis() / 1000;

        // Example: a time 5400 s ago gives hours = 1, because convert truncates. A time 30 s ago
        // gives 0 hours and 0 minutes, which is raised to 1, so it reads 1 minute. A future time
        // also passes this test, with a zero or negative difference.
        if (epochTimeInSeconds > pivotTime - 60 * 60 * 24L) {
            long hours = TimeUnit.HOURS.convert(pivotTime - epochTimeInSeconds, TimeUnit.SECONDS);

            if (hours != 0) {
                return context.getString(R.string.profile_item_history_hours_ago, hours);
            } else {
                long minutes = TimeUnit.MINUTES.convert(pivotTime - epochTimeInSeconds, TimeUnit.SECONDS);

                if (minutes == 0) {
                    minutes = 1;
                }

                return context.getString(R.string.profile_item_history_minutes_ago, minutes);
            }

        }

        // Only times at least 24 hours old reach this branch. Example: at 10:00 today, 08:00
        // yesterday is 26 hours back and lands here, while 11:00 yesterday was already caught
        // above as 23 hours ago.
        if (epochTimeInSeconds > pivotTimeLocal) {
            return context.getString(R.string.profile_item_history_yesterday, formatTime(epochTimeInSeconds));
        }

        if (epochTimeInSeconds > twoDayPivotTimeLocal) {
            return context.getString(R.string.profile_item_history_daybeforeyesterday, formatTime(epochTimeInSeconds));
        }
        // 86400 * 7 = 604800 s, one week counted back from now rather than from a midnight.
        if (epochTimeInSeconds > pivotTime - 86400 * 7) {
            // Month and weekday names come from the default locale, and every formatter here uses
            // the default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd. EEEE");
            return formatter.format(new Date(epochTimeInSeconds * 1000));

        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy. MMMM dd.");
        return formatter.format(new Date(epochTimeInSeconds * 1000));
    }

    /**
     * Same as getYesterdayStart but two days back. Milliseconds are not reset, but dividing by
     * 1000 drops them.
     */
    private static long getDayBeforeYesterdayStart(long pivotTime) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(pivotTime));
        cal.add(Calendar.DATE, -2);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTimeInMillis() / 1000;
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this returns 0 to 6.
     * profile_history_days must therefore list seven names starting with Sunday.
     */
    private static int getDayOfWeekIndex(long epochSecond) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(epochSecond * 1000));

        int index = cal.get(Calendar.DAY_OF_WEEK);

        return index - 1;
    }

    /**
     * Matches getRelativeDate through the day before yesterday. After that, the last week shows a
     * weekday name from resources plus HH:mm, and older dates change format at the cutoff below.
     */
    public static String getRelativeDateWithWeekday(Context context, long epochTimeInSeconds) {
        long pivotTime = System.currentTimeMillis();
        long pivotTimeLocal = getYesterdayStart(pivotTime);
        long twoDayPivotTimeLocal = getDayBeforeYesterdayStart(pivotTime);
        pivotTime = System.currentTimeMillis() / 1000;

        if (epochTimeInSeconds > pivotTime - 60 * 60 * 24L) {
            long hours = TimeUnit.HOURS.convert(pivotTime - epochTimeInSeconds, TimeUnit.SECONDS);

            if (hours != 0) {
                return context.getString(R.string.profile_item_history_hours_ago, hours);
            } else {
                long minutes = TimeUnit.MINUTES.convert(pivotTime - epochTimeInSeconds, TimeUnit.SECONDS);

                if (minutes == 0) {
                    minutes = 1;
                }

                return context.getString(R.string.profile_item_history_minutes_ago, minutes);
            }

        }

        if (epochTimeInSeconds > pivotTimeLocal) {
            return context.getString(R.string.profile_item_history_yesterday, formatTime(epochTimeInSeconds));
        }

        if (epochTimeInSeconds > twoDayPivotTimeLocal) {
            return context.getString(R.string.profile_item_history_daybeforeyesterday, formatTime(epochTimeInSeconds));
        }
        if (epochTimeInSeconds > pivotTime - 86400 * 7) {
            String time = formatTime(epochTimeInSeconds);
            int index = getDayOfWeekIndex(epochTimeInSeconds);
            String[] days = context.getResources().getStringArray(R.array.profile_history_days);
            String day = days[index];
            return day + " " + time;
        }

        // 26280000 s is about 304 days. Newer dates omit the year and older ones include it.
        if (epochTimeInSeconds > pivotTime - 26280000L) {
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd.");
            return formatter.format(new Date(epochTimeInSeconds * 1000));
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy. MMMM dd.");
        return formatter.format(new Date(epochTimeInSeconds * 1000));
    }

    private static String formatTime(long epochTimeInSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(epochTimeInSeconds * 1000));
    }

    /**
     * The first argument is used as a SimpleDateFormat pattern. On a ParseException the error is
     * logged and 0 is returned, which is indistinguishable from the epoch itself.
     */
    public static long parseDateToMillis(String dateRegexParse, String value) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateRegexParse);
        try {
            Date dateObject = formatter.parse(value);
            return dateObject.getTime();
        } catch (ParseException e) {
            Timber.e(e, "Failed to get long from date %s", value);
        }
        return 0;
    }


    public static String getRelativeDateShort(Context context, long epochTimeInSeconds) {
        long pivotTime = System.currentTimeMillis();
        long pivotTimeLocal = getYesterdayStart(pivotTime);
        long twoDayPivotTimeLocal = getDayBeforeYesterdayStart(pivotTime);
        pivotTime = System.currentTimeMillis() / 1000;

        if (epochTimeInSeconds > pivotTime - 60 * 60 * 24L) {
            long hours = TimeUnit.HOURS.convert(pivotTime - epochTimeInSeconds, TimeUnit.SECONDS);

            if (hours != 0) {
                return context.getString(R.string.profile_item_history_hours_ago, hours);
            } else {
                long minutes = TimeUnit.MINUTES.convert(pivotTime - epochTimeInSeconds, TimeUnit.SECONDS);

                if (minutes == 0) {
                    minutes = 1;
                }

                return context.getString(R.string.profile_item_history_minutes_ago, minutes);
            }

        }

        if (epochTimeInSeconds > pivotTimeLocal) {
            return context.getString(R.string.profile_item_history_yesterday, formatTime(epochTimeInSeconds));
        }

        if (epochTimeInSeconds > twoDayPivotTimeLocal) {
            return context.getString(R.string.profile_item_history_daybeforeyesterday, formatTime(epochTimeInSeconds));
        }
        if (epochTimeInSeconds > pivotTime - 86400 * 7) {
            String time = formatTime(epochTimeInSeconds);
            int index = getDayOfWeekIndex(epochTimeInSeconds);
            String[] days = context.getResources().getStringArray(R.array.profile_history_days);
            String day = days[index];
            return day + " " + time;
        }

        // 15768000 s is 182.5 days. Anything older gets a fixed resource string instead of a date.
        if (epochTimeInSeconds > pivotTime - 15768000L) {
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd.");
            return formatter.format(new Date(epochTimeInSeconds * 1000));
        }
        return context.getString(R.string.profile_more_information_6_month);
    }

    /**
     * Subtracts one day from now, then zeroes hour, minute and second in the default time zone,
     * giving yesterday's local midnight in seconds.
     */
    private static long getYesterdayStart(long pivotTime) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(pivotTime));
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTimeInMillis() / 1000;
    }
}
