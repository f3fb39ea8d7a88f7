// Stand-in for the testtime wheelview library module (not served by Maven Central).
package liuyongxiang.robert.com.testtime.wheelview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Today as yyyy-MM-dd. */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** The date as yyyy-MM-dd HH:mm:ss. */
    public static String currentTimeDeatil(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
