/*
 * Formats and parses short durations as zero-padded mm:ss text and builds the current local time
 * as yyyy-MM-dd HH:mm:ss. All number formatting uses one fixed locale.
 */
package app.media;

import android.icu.text.SimpleDateFormat;
import android.os.Build;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Pads to at least two digits: 5 gives "05", while 123 stays "123".
     */
    public static String twoDigits(int value) {
        return String.format(Locale.CHINESE, "%02d", new Object[]{Integer.valueOf(value)});
    }

    /**
     * Minutes are not capped at 59: 125000 ms gives "02:05", and 3600000 ms gives "60:00".
     */
    public static String formatMillis(long millis) {
        long seconds = millis / 1000L;
        return String.format(Locale.CHINESE, "%02d", new Object[]{Integer.valueOf((int) (seconds / 60L))}) + ":" + String.format(Locale.CHINESE, "%02d", new Object[]{Integer.valueOf((int) (seconds % 60L))});
    }

    /**
     * Same output as formatMillis but starting from seconds: 125 gives "02:05".
     */
    public static String formatSeconds(long seconds) {
        return String.format(Locale.CHINESE, "%02d", new Object[]{Integer.valueOf((int) (seconds / 60L))}) + ":" + String.format(Locale.CHINESE, "%02d", new Object[]{Integer.valueOf((int) (seconds % 60L))});
    }

    // Parses "mm:ss" into a total number of seconds.
    public static long parseMinutesSeconds(String str) {
        String[] split = str.split(":");
        // "02:05" yields 2 * 60 + 5 = 125. Input with no colon or with non-numeric parts throws.
        return Integer.parseInt(split[0]) * 60L + Integer.parseInt(split[1]);
    }

    public static String currentTimestamp() {
        // android.icu SimpleDateFormat exists only from API 24, so older devices build the same
        // pattern by hand.
        if (Build.VERSION.SDK_INT >= 24) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date());
        }
        Calendar instance = Calendar.getInstance();
        // Calendar months count from 0, hence the +1.
        return instance.get(Calendar.YEAR) + "-" + twoDigits(instance.get(Calendar.MONTH) + 1) + "-" + twoDigits(instance.get(Calendar.DAY_OF_MONTH)) + " " + twoDigits(instance.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(instance.get(Calendar.MINUTE)) + ":" + twoDigits(instance.get(Calendar.SECOND));
    }
}
