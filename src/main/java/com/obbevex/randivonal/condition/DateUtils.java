package com.obbevex.randivonal.condition;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Age helpers. Every category method measures age against the current time.
 */
public final class DateUtils {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static Calendar toCalendar(Date birthDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(birthDate);
        return cal;
    }
    /**
     * 1: at most 38 years old (43 if sex is 2), 2: 39-50 years old (never for sex 2), 3: older
     * @param sex Male or female
     * @param birthDate Person's birth date
     * @return ID of range
     */
    public static int getAgeCategory(int sex, Date birthDate) {

        final Date today = new Date();
        final int yearsBetween = yearsBetween(birthDate, today);
        if(sex == 2) {
            if(yearsBetween <= 43) return 1;
            else return 3;
        } else {
            if(yearsBetween <= 38) return 1;
            else if(yearsBetween <= 50) return 2;
            else return 3;
        }
    }

    /**
     * Full years from start to end. A year is subtracted when end's day of year is still before
     * start's. Example: start day 200, end day 150, calendar years 30 apart gives 29.
     */
    public static int yearsBetween(Date start, Date end) {
        final Calendar startCal = toCalendar(start);
        final Calendar endCal = toCalendar(end);

        int years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);

        if (startCal.get(Calendar.DAY_OF_YEAR) > endCal.get(Calendar.DAY_OF_YEAR)) {
            years--;
        }
        return years;
    }

    /**
     * 1: at most 38 years old (43 if sex is 2), 2: older
     * @param sex Male or female
     * @param birthDate Person's birth date
     * @return ID of range
     */
    public static int getAgeCategoryNarrow(int sex, Date birthDate) {
        final Date today = new Date();
        final int yearsBetween = yearsBetween(birthDate, today);
        if(sex == 2) {
            if(yearsBetween <= 43) return 1;
            else return 2;
        } else {
            if(yearsBetween <= 38) return 1;
            else return 2;
        }
    }

    /**
     * 1: at most 38 years old (43 if sex is 2), 3: older
     * @param sex Male or female
     * @param birthDate Person's birth date
     * @return ID of range
     */
    public static int getAgeCategoryWide(int sex, Date birthDate) {
        final Date today = new Date();
        final int yearsBetween = yearsBetween(birthDate, today);
        if(sex == 2) {
            if(yearsBetween <= 43) return 1;
            else return 3;
        } else {
            if(yearsBetween <= 38) return 1;
            else return 3;
        }
    }
}
