/*
 * Static helpers that parse and format date strings, mostly in the "yyyy-MM-dd" form with an
 * English locale. The month-window checks chain together: getMonthFromDate and getYearFromDate
 * split the input, lastDayOfMonth builds that month's end date, and today() supplies the current
 * date. Parse failures are caught, so callers get false, 0, null or "" depending on the method.
 * Every call creates its own SimpleDateFormat, so no formatter is shared between threads.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Given any date within a month, this method returns true if the end of that month is between
     * 0 and 31 days after today. Otherwise it returns false.
     */
    public static boolean isWithinDaysOfToday(String date) {
        // Stays false unless the day difference falls in range; an unparseable input throws at the
        // first parse and ends up here.
        boolean determined = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date dataDate = sdf.parse(date);
            Date todayDate = sdf.parse(today());
            Date monthEnd = sdf.parse(lastDayOfMonth(getMonthFromDate(date), getYearFromDate(date)));

            // Both dates are midnight in the default time zone, so the difference is a count of
            // days plus any daylight-saving shift.
            long diff = monthEnd.getTime() - todayDate.getTime();
            // convert truncates toward zero, so an hour lost to daylight saving turns 26 days into
            // 25, and a slightly negative difference becomes 0. Example: if today is the 5th and
            // the month ends on the 31st, the result is 26, which is in range.
            long diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            if (diffInDays <= 31 && diffInDays >= 0) {
                determined = true;
            }

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return determined;
    }

    /**
     * Returns true only when the whole month of the given date ended before today; the month's end
     * day itself does not count as before.
     */
    public static boolean isMonthEndBeforeToday(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date todayDate = sdf.parse(today());
            Date monthEnd = sdf.parse(lastDayOfMonth(getMonthFromDate(date), getYearFromDate(date)));

            return monthEnd.before(todayDate);

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Reached only after a ParseException, so failures read as false.
        return false;
    }


    /**
     * Parse a string value into a timestamp, or 0 if it cannot be parsed.
     */
    public static long parseTime(String dateStr, String dateFormat) {
        // The default locale is used here, unlike the English-only helpers, so text fields such as
        // month names follow the device language.
        try {
            return new SimpleDateFormat(dateFormat, Locale.getDefault())
                    .parse(dateStr).getTime();
        } catch (ParseException ex) {
            // 0 is the epoch, so callers cannot tell a failure from a real epoch time.
            return 0;
        }
    }

    public static String formatDateMedium(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date strdate = sdf.parse(dateStr);
            // "MMM d, yyyy" gives an abbreviated month name and an unpadded day, so day 05 becomes
            // "5".
            sdf = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
            return sdf.format(strdate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String formatRelativeDay(String dateStr) {
        try {
            // add rolls over month and year boundaries, so on the first day of a year "yesterday"
            // is the last day of the previous year.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            Calendar today = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = formatter.parse(dateStr);
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            // Matching both year and day-of-year is needed because a day-of-year number repeats
            // every year.
            if (yesterday.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
                    yesterday.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)
                    ) {
                return "Yesterday";
            } else if (today.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
                    today.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR)
                    ) {
                return "Today";
            } else {
                // Dates other than yesterday and today fall back to the medium format, which can
                // itself return null.
                return formatDateMedium(dateStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String formatDateTime(String dateStr) {
        try {
            // HH is the 24-hour field, so input hours are read as a 24-hour clock.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date strdate = sdf.parse(dateStr);
            // The output uses a 12-hour clock with an AM/PM marker and no space, so an input hour
            // of 14:05 prints as "2:05PM".
            sdf = new SimpleDateFormat("dd, MMMM yyyy h:mma", Locale.ENGLISH);
            return sdf.format(strdate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String formatMonthYear(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date strdate = sdf.parse(dateStr);
            sdf = new SimpleDateFormat("MM/yyyy", Locale.ENGLISH);
            return sdf.format(strdate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Failure gives an empty string here, not null as in the other format helpers.
        return "";
    }

    public static String today() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // The current date in the device's default time zone.
            return sdf.format(new Date());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String lastDayOfMonth(int month, int year) {
        // set the calendar to the first day of the given month
        Calendar c = Calendar.getInstance();
        // month is 1-based, as getMonthFromDate returns it, and Calendar months are 0-based.
        // Setting the day to 1 first stops a current day such as the 31st from spilling into the
        // next month before the maximum is read.
        c.set(year, month - 1, 1);

        // set date to last day of month
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));

        // lastday holds a date object for the last day of the desired month
        Date lastDay = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Only the date part is kept, so the time of day left in the Calendar has no effect.
        // Example: month 2 of a leap year gives day 29.
        return sdf.format(lastDay);
    }

    public static String formatMillis(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static int getMonthFromDate(String date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Date dateObj = formatter.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            int month = cal.get(Calendar.MONTH);
            // Calendar.MONTH is 0-based; adding 1 gives the 1-based month that lastDayOfMonth
            // expects.
            month = month + 1;
            return month;

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // 0 signals a parse failure; it is not a valid month.
        return 0;
    }

    public static int getYearFromDate(String date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            Date dateObj = formatter.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);

            int year = cal.get(Calendar.YEAR);
            return year;

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // 0 signals a parse failure.
        return 0;
    }

}
