package driver.bd.cn.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Year and month, e.g. 2024-05. */
    public static final String DATE_LONG5 = "yyyy-MM";

    public static String dateToString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Never null: text that doesn't parse gives the current time. */
    public static Date parseStringDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }
}
