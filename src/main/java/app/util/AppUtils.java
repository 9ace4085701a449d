/*
 * Static helpers for an Android app: hex and MD5 string conversion, dp-to-pixel conversion,
 * permission and activity-state checks, a password rule, API response handling, and hard-coded
 * course and pattern tables. The hardware version is the one piece of shared state that ties
 * several methods together: saveHardwareVersion writes it to SessionStore preferences under
 * "hardware_version", getHardwareVersion reads it back, and isHardwareVersionAtLeast compares it,
 * which in turn picks which of two tables createRecoveryCourses returns. Several methods reach
 * MyApplication.context instead of taking a Context. showToast returns quietly when that context
 * is null, but dpToPx, hasPermission and the 401 path of checkResponse dereference it directly.
 * checkResponse reports server messages through showToast and calls SessionStore.logout on a 401
 * code.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.meltadex.m8.R;
import com.meltadex.m8.application.MyApplication;
import com.meltadex.m8.bean.BaseResponse;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.bean.TrainCourse;
import com.meltadex.m8.bean.TrainCourseItem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static and the class keeps no fields. Any state it reads or writes lives in
 * SessionStore preferences or in MyApplication.context.
 */
public class AppUtils {

    /**
     * Produces two lowercase hex characters per byte in array order, so the result is always twice
     * the array length. An empty array gives an empty string. For example, {10, -1} becomes
     * "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps a signed byte into 0..255 before conversion, so -1 becomes
            // "ff" rather than a sign-extended "ffffffff".
            String hex = Integer.toHexString(bytes[i] & 255);
            // toHexString drops the leading zero for values below 16, so 10 would come out as "a".
            // Padding keeps every byte at exactly two characters, which lets hexToBytes split the
            // string back into the same bytes.
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            builder.append(hex);
        }
        return builder.toString().trim();
    }

    /**
     * Checks against the application context rather than an Activity. The result is true only when
     * the status equals PERMISSION_GRANTED; any other status gives false.
     */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApplication.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isHardwareVersionAtLeast(String version) {
        String hardwareVersion = getHardwareVersion();
        if (TextUtils.isEmpty(hardwareVersion) || TextUtils.isEmpty(version)) {
            return false;
        }
        String[] currentParts = hardwareVersion.split("\\.");
        String[] targetParts = version.split("\\.");
        try {
            for (int i = 0; i < targetParts.length; i++) {
                if (Integer.parseInt(currentParts[i]) > Integer.parseInt(targetParts[i])) {
                    return true;
                }
                if (Integer.parseInt(currentParts[i]) < Integer.parseInt(targetParts[i])) {
                    return false;
                }
            }
            // Reached only when every compared part is equal, which counts as "at least".
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false only for code 401. Any other code returns true, after showing the server
     * message if there is one. The generic type is not inspected. A null code throws
     * NullPointerException from intValue before any branch runs.
     */
    public static <T> boolean checkResponse(String str, BaseResponse<T> baseResponse) {
        baseResponse.toString();
        // On 401 the user sees the re-login text and the session is cleared through
        // SessionStore.logout. Returning false tells the caller not to use the response body.
        if (baseResponse.getCode().intValue() == 401) {
            showToast(MyApplication.context.getString(R.string.relogin));
            SessionStore.logout();
            return false;
        }
        // A non-empty message is shown even when the call succeeded, and both branches still
        // return true.
        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
            showToast(baseResponse.getMessage());
            return true;
        }
        return true;
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * the result is 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) ((dp * MyApplication.context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but uses the caller's context. This lets it run where
     * MyApplication.context is not set.
     */
    public static int dpToPxWithContext(Context context, float dip) {
        return (int) ((dip * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Builds a new list of ten recovery courses with ids 1 to 10. Each course gets a localized
     * name from context, the value 1800, and a list of integer lists. The hardware version decides
     * which set of inner lists is used. The inner lists come from Arrays.asList, so they are
     * fixed-size.
     */
    public static List<RecoveryCourse> createRecoveryCourses(Context context) {
        ArrayList<RecoveryCourse> arrayList = new ArrayList<>();
        if (isHardwareVersionAtLeast("1.0.0.0")) {
            // The names and ids match the else branch one for one; only the nested integer lists
            // differ. Keep ids and name resources aligned across both branches when adding a
            // course.
            arrayList.add(new RecoveryCourse(1, context.getString(R.string.course_name_group_relaxation), 1800, Arrays.asList(Arrays.asList(5), Arrays.asList(4))));
            arrayList.add(new RecoveryCourse(2, context.getString(R.string.course_name_narrative), 1800, Arrays.asList(Arrays.asList(5), Arrays.asList(50))));
            arrayList.add(new RecoveryCourse(3, context.getString(R.string.course_name_seven_six), 1800, Arrays.asList(Arrays.asList(30), Arrays.asList(50))));
            arrayList.add(new RecoveryCourse(4, context.getString(R.string.course_name_ocean), 1800, Arrays.asList(Arrays.asList(50, 4), Arrays.asList(30))));
            arrayList.add(new RecoveryCourse(5, context.getString(R.string.course_name_zen), 1800, Arrays.asList(Arrays.asList(50), Arrays.asList(30))));
            arrayList.add(new RecoveryCourse(6, context.getString(R.string.course_name_instantaneous_knot), 1800, Arrays.asList(Arrays.asList(5, 75), Arrays.asList(4))));
            arrayList.add(new RecoveryCourse(7, context.getString(R.string.course_name_lush_tree), 1800, Arrays.asList(Arrays.asList(105, 10, 4), Arrays.asList(50))));
            arrayList.add(new RecoveryCourse(8, context.getString(R.string.course_name_forest), 1800, Arrays.asList(Arrays.asList(50))));
            arrayList.add(new RecoveryCourse(9, context.getString(R.string.course_name_diaphragm), 1800, Arrays.asList(Arrays.asList(5), Arrays.asList(30))));
            arrayList.add(new RecoveryCourse(10, context.getString(R.string.course_name_chest_expansion), 1800, Arrays.asList(Arrays.asList(40), Arrays.asList(5))));
        } else {
            arrayList.add(new RecoveryCourse(1, context.getString(R.string.course_name_group_relaxation), 1800, Arrays.asList(Arrays.asList(5), Arrays.asList(2))));
            arrayList.add(new RecoveryCourse(2, context.getString(R.string.course_name_narrative), 1800, Arrays.asList(Arrays.asList(50), Arrays.asList(2))));
            arrayList.add(new RecoveryCourse(3, context.getString(R.string.course_name_seven_six), 1800, Arrays.asList(Arrays.asList(25), Arrays.asList(2))));
            arrayList.add(new RecoveryCourse(4, context.getString(R.string.course_name_ocean), 1800, Arrays.asList(Arrays.asList(10, 15, 20, 30, 50), Arrays.asList(2), Arrays.asList(5))));
            arrayList.add(new RecoveryCourse(5, context.getString(R.string.course_name_zen), 1800, Arrays.asList(Arrays.asList(25), Arrays.asList(2))));
            arrayList.add(new RecoveryCourse(6, context.getString(R.string.course_name_instantaneous_knot), 1800, Arrays.asList(Arrays.asList(50), Arrays.asList(2), Arrays.asList(5), Arrays.asList(10))));
            arrayList.add(new RecoveryCourse(7, context.getString(R.string.course_name_lush_tree), 1800, Arrays.asList(Arrays.asList(50), Arrays.asList(2), Arrays.asList(5), Arrays.asList(10))));
            arrayList.add(new RecoveryCourse(8, context.getString(R.string.course_name_forest), 1800, Arrays.asList(Arrays.asList(50), Arrays.asList(2))));
            arrayList.add(new RecoveryCourse(9, context.getString(R.string.course_name_diaphragm), 1800, Arrays.asList(Arrays.asList(35), Arrays.asList(10), Arrays.asList(2))));
            arrayList.add(new RecoveryCourse(10, context.getString(R.string.course_name_chest_expansion), 1800, Arrays.asList(Arrays.asList(50), Arrays.asList(2))));
        }
        return arrayList;
    }

    /**
     * Expands a run-length table into a flat list that holds only the values 0, 1 and 2. A new
     * ArrayList is built on each call, so callers may modify the result without affecting later
     * calls.
     */
    public static List<Integer> getBreathPattern() {
        // Each pair is {value, number of times the value repeats}
        int[][] patterns = {
                {1, 5}, {0, 6}, {1, 4}, {0, 6}, {1, 4}, {0, 6}, {1, 1}, {0, 2}, {1, 1}, {0, 2}, {1, 1}, {0, 2},
                {1, 1}, {0, 2}, {1, 1}, {0, 6}, {1, 1}, {0, 2}, {1, 1}, {0, 2}, {1, 1}, {0, 2}, {1, 1}, {0, 2},
                {1, 1}, {0, 6}, {1, 4}, {2, 1}, {0, 2}, {2, 1}, {1, 2}, {2, 1}, {0, 2}, {2, 1}, {1, 2}, {2, 1},
                {1, 4}, {0, 6}, {1, 4}, {2, 1}, {0, 2}, {2, 1}, {1, 2}, {2, 1}, {1, 2}, {2, 1}, {0, 2}, {2, 1},
                {1, 4}, {0, 6}, {1, 7}, {0, 6}, {1, 7}, {0, 6}, {2, 1}, {0, 2}, {2, 1}, {0, 2}, {2, 1}, {0, 2},
                {2, 1}, {0, 2}, {2, 1}, {0, 2}, {2, 1}, {0, 6}, {2, 1}, {0, 2}, {2, 1}, {0, 2}, {2, 1}, {0, 2},
                {2, 1}, {0, 2}, {2, 1}, {0, 6}, {1, 7}, {2, 1}, {0, 2}, {2, 1}, {1, 2}, {2, 1}, {0, 2}, {2, 1},
                {0, 2}, {2, 1}, {1, 7}, {0, 6}, {1, 7}, {2, 1}, {0, 2}, {2, 1}, {1, 2}, {2, 1}, {0, 2}, {2, 1},
                {0, 2}, {2, 1}, {1, 7}, {0, 6}, {2, 7}, {0, 6}, {2, 7}, {2, 1}, {0, 2}, {2, 1}, {0, 2}, {2, 1},
                {0, 2}, {2, 1}, {0, 2}, {2, 1}, {0, 6}, {2, 1}, {0, 2}, {2, 1}, {0, 1}, {2, 2}, {0, 2}, {2, 1},
                {0, 2}, {2, 1}, {0, 6}, {2, 7}, {2, 1}, {0, 2}, {2, 1}, {2, 2}, {2, 1}, {2, 2}, {2, 1}, {0, 2},
                {2, 1}, {2, 7}, {0, 6}, {2, 7}, {2, 1}, {0, 2}, {2, 1}, {2, 2}, {2, 4}, {0, 2}, {2, 1}, {2, 7},
                {0, 6}
        };
        // For example, the leading pairs {1, 5} and {0, 6} expand to five 1s followed by six 0s.
        // The list length is the sum of all the second elements.
        ArrayList<Integer> patternList = new ArrayList<>();
        for (int[] p : patterns) {
            // A pair whose count is zero would add nothing. The order of the pairs is kept
            // exactly, because the output is read as a sequence.
            for (int i = 0; i < p[1]; i++) {
                patternList.add(p[0]);
            }
        }
        return patternList;
    }

    /**
     * Reads the value stored by saveHardwareVersion under the same "hardware_version" key.
     * Renaming the key in one place and not the other would silently reset the version to the
     * default.
     */
    public static String getHardwareVersion() {
        String prefString = SessionStore.prefs.getString("hardware_version", "");
        return TextUtils.isEmpty(prefString) ? "0.0.0.0" : prefString;
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters.
     */
    public static String md5(String string) {
        // TextUtils.isEmpty is true for both null and "", so either input returns an empty string
        // without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            // getBytes() uses the platform default charset, so the same text hashes to the same
            // value only where that charset encodes it the same way.
            for (byte b : instance.digest(string.getBytes())) {
                // The same mask-and-pad steps as bytesToHex, which keeps every digest byte at two
                // characters.
                String hex = Integer.toHexString(b & 255);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            return "";
        }
    }

    /**
     * Looks up a raw resource whose name carries a language suffix. For example, name "guide" with
     * language value L resolves "guide_L". getIdentifier returns 0 when no such resource exists,
     * so callers must check for 0 before opening it.
     */
    public static int getRawResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name + "_" + SessionStore.getLanguage(false), "raw", context.getPackageName());
    }

    /**
     * Resolves a string resource by its name instead of its R constant.
     */
    public static String getStringByName(Context context, String string) {
        int identifier = context.getResources().getIdentifier(string, "string", context.getPackageName());
        try {
            // An unknown name gives identifier 0, and getString(0) throws
            // Resources.NotFoundException. The catch turns that, or any other failure, into an
            // empty string.
            return context.getString(identifier);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Inverse of bytesToHex: each pair of hex digits becomes one byte. Values above 0x7f wrap when
     * cast, so "ff" gives -1. Characters that are not hex digits throw NumberFormatException out
     * of this method.
     */
    public static byte[] hexToBytes(String str) {
        String hex;
        byte[] bytes;
        int length = str.length();
        // An odd-length string gets a leading zero so it splits into whole pairs. For example,
        // "abc" becomes "0abc" and yields {0x0a, 0xbc}.
        if (length % 2 == 1) {
            // Odd length: pad with a leading zero
            length++;
            hex = "0" + str;
            bytes = new byte[length / 2];
        } else {
            hex = str;
            bytes = new byte[length / 2];
        }
        int index = 0;
        for (int i2 = 0; i2 < length; i2 = i2 + 2) {
            // length already counts the padding, so i2 + 2 never runs past the end of hex.
            bytes[index] = (byte) Integer.parseInt(hex.substring(i2, i2 + 2), 16);
            index++;
        }
        return bytes;
    }

    /**
     * A null activity counts as destroyed, so callers can use this one check before touching the
     * UI.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns true only when the string contains at least one digit, at least one letter, and
     * nothing but ASCII letters and digits. For example, "abc123" passes, "abcdef" fails for lack
     * of a digit, and "abc_12" fails on the underscore. An empty string fails because no digit is
     * ever seen.
     */
    public static boolean isStrongPassword(String str) {
        int digit = 0;
        int letter = 0;
        int uppercase = 0;
        // Each flag only records that its kind of character appeared at least once. Characters
        // that are neither digits nor letters set no flag here and are rejected by the regex
        // below.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                digit = 1;
            } else if (Character.isLowerCase(str.charAt(i))) {
                letter = 1;
            } else if (Character.isUpperCase(str.charAt(i))) {
                uppercase = 1;
            }
        }
        // isLowerCase and isUpperCase also accept non-ASCII letters, but the ASCII-only pattern
        // rejects those, so both conditions are needed.
        return digit != 0 && (letter != 0 || uppercase != 0) && str.matches("^[a-zA-Z0-9]+$");
    }

    /**
     * Stores the first four list elements as a dotted version string that getHardwareVersion later
     * reads.
     */
    public static void saveHardwareVersion(List<Integer> versionList) {
        // The list must hold at least four elements, or get throws IndexOutOfBoundsException
        // before anything is stored. Any elements after the fourth are ignored.
        Object[] args = {versionList.get(0), versionList.get(1), versionList.get(2), versionList.get(3)};
        SessionStore.putPreference("hardware_version", String.format(Locale.CHINESE, "%d.%d.%d.%d", args));
        isHardwareVersionAtLeast("1.0.0.0");
    }

    /**
     * Replaces the course's item list with a hard-coded sequence chosen by its train id. Each item
     * has a baseline list, which is an array of polylines, and each polyline is a series of [x, y]
     * points. Most items also set a media list of [x, value] pairs. In each item here, the second
     * constructor argument matches the largest x used in its baseline points.
     */
    public static void setupTrainCourseItems(TrainCourse course) {
        // A single instance with one flat polyline is created on every call and placed before each
        // course-specific item. Because the same object appears several times in one list, a
        // change to one position shows up at all of them.
        TrainCourseItem trainCourseItem = new TrainCourseItem(0, 10);
        trainCourseItem.setBaseLineList(new float[][][]{{new float[]{0.0f, 10.0f}, new float[]{10.0f, 10.0f}}});
        // Cases 11 to 22 each set a list; any other id falls to default, which leaves the course's
        // existing item list untouched.
        switch (course.getTrainId()) {
            case 11:
                TrainCourseItem trainCourseItem2 = new TrainCourseItem(1, 10);
                trainCourseItem2.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{2.0f, 55.0f}, new float[]{8.0f, 55.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.5f, 0.0f}, new float[]{3.0f, 35.0f}, new float[]{7.0f, 35.0f}, new float[]{8.5f, 0.0f}}
                });
                trainCourseItem2.setMediaList(new float[][]{{2.0f, 1.0f}, {8.0f, 0.0f}});
                TrainCourseItem trainCourseItem3 = new TrainCourseItem(1, 10);
                trainCourseItem3.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 85.0f}, new float[]{9.0f, 85.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.0f, 0.0f}, new float[]{2.0f, 65.0f}, new float[]{8.0f, 65.0f}, new float[]{9.0f, 0.0f}}
                });
                trainCourseItem3.setMediaList(new float[][]{{1.0f, 1.0f}, {9.0f, 0.0f}});
                // The list alternates the shared item with course-specific items. It comes from
                // Arrays.asList, so it is fixed-size and cannot have items added or removed.
                course.setItemList(Arrays.asList(new TrainCourseItem[]{trainCourseItem, trainCourseItem2, trainCourseItem, trainCourseItem3}));
                return;
            case 12:
                TrainCourseItem trainCourseItem4 = new TrainCourseItem(0, 10);
                trainCourseItem4.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{2.0f, 0.0f}, new float[]{2.5f, 40.0f},
                         new float[]{3.0f, 0.0f}, new float[]{4.0f, 0.0f}, new float[]{4.5f, 60.0f},
                         new float[]{5.0f, 0.0f}, new float[]{6.0f, 0.0f}, new float[]{6.5f, 80.0f},
                         new float[]{7.0f, 0.0f}, new float[]{8.0f, 0.0f}, new float[]{8.5f, 80.0f},
                         new float[]{9.0f, 0.0f}, new float[]{10.0f, 0.0f}}
                });
                trainCourseItem4.setMediaList(new float[][]{{2.0f, 2.0f}, {4.0f, 2.0f}, {6.0f, 2.0f}, {8.0f, 2.0f}});
                TrainCourseItem trainCourseItem5 = new TrainCourseItem(0, 11);
                trainCourseItem5.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{1.5f, 100.0f},
                        new float[]{2.0f, 0.0f}, new float[]{3.0f, 0.0f}, new float[]{3.5f, 100.0f},
                        new float[]{4.0f, 0.0f}, new float[]{5.0f, 0.0f}, new float[]{5.5f, 100.0f},
                        new float[]{6.0f, 0.0f}, new float[]{7.0f, 0.0f}, new float[]{7.5f, 100.0f},
                        new float[]{8.0f, 0.0f}, new float[]{9.0f, 0.0f}, new float[]{9.5f, 100.0f},
                        new float[]{10.0f, 0.0f}, new float[]{11.0f, 0.0f}
                }});
                trainCourseItem5.setMediaList(new float[][]{{1.0f, 2.0f}, {3.0f, 2.0f}, {5.0f, 2.0f}, {7.0f, 2.0f}, {9.0f, 2.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{trainCourseItem, trainCourseItem4, trainCourseItem, trainCourseItem5}));
                return;
            case 13:
                TrainCourseItem trainCourseItem6 = new TrainCourseItem(2, 10);
                // The third polyline starts and ends at (2, 0), so it traces a closed rectangle
                // from x 2 to 8 and y 0 to 35, rather than an open line.
                trainCourseItem6.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 50.0f}, new float[]{9.0f, 50.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.0f, 0.0f}, new float[]{2.0f, 35.0f}, new float[]{8.0f, 35.0f}, new float[]{9.0f, 0.0f}},
                        {new float[]{2.0f, 0.0f}, new float[]{2.0f, 35.0f}, new float[]{8.0f, 35.0f}, new float[]{8.0f, 0.0f}, new float[]{2.0f, 0.0f}}
                });
                trainCourseItem6.setMediaList(new float[][]{{1.0f, 1.0f}, {9.0f, 0.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{trainCourseItem, trainCourseItem6}));
                return;
            case 14:
                TrainCourseItem trainCourseItem7 = new TrainCourseItem(1, 10);
                trainCourseItem7.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 85.0f}, new float[]{9.0f, 85.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.0f, 0.0f}, new float[]{2.0f, 65.0f}, new float[]{8.0f, 65.0f}, new float[]{9.0f, 0.0f}}
                });
                trainCourseItem7.setMediaList(new float[][]{{1.0f, 1.0f}, {9.0f, 0.0f}});
                TrainCourseItem trainCourseItem8 = new TrainCourseItem(0, 11);
                trainCourseItem8.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{1.5f, 100.0f},
                        new float[]{2.0f, 0.0f}, new float[]{3.0f, 0.0f}, new float[]{3.5f, 100.0f},
                        new float[]{4.0f, 0.0f}, new float[]{5.0f, 0.0f}, new float[]{5.5f, 100.0f},
                        new float[]{6.0f, 0.0f}, new float[]{7.0f, 0.0f}, new float[]{7.5f, 100.0f},
                        new float[]{8.0f, 0.0f}, new float[]{9.0f, 0.0f}, new float[]{9.5f, 100.0f},
                        new float[]{10.0f, 0.0f}, new float[]{11.0f, 0.0f}
                }});
                trainCourseItem8.setMediaList(new float[][]{{1.0f, 2.0f}, {3.0f, 2.0f}, {5.0f, 2.0f}, {7.0f, 2.0f}, {9.0f, 2.0f}});
                // The last points sit at x 11.99, just inside this item's 12, while the vertical
                // drop at x 5.0 is made of two points sharing the same x.
                TrainCourseItem trainCourseItem9 = new TrainCourseItem(0, 12);
                trainCourseItem9.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{2.0f, 0.0f}, new float[]{2.5f, 80.0f},
                        new float[]{3.0f, 0.0f}, new float[]{5.0f, 0.0f}, new float[]{5.0f, 70.0f},
                        new float[]{11.99f, 70.0f}, new float[]{11.99f, 0.0f}
                }});
                trainCourseItem9.setMediaList(new float[][]{{2.0f, 2.0f}, {5.0f, 1.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{
                        trainCourseItem, trainCourseItem7, trainCourseItem, trainCourseItem8, trainCourseItem, trainCourseItem9
                }));
                return;
            case 15:
                TrainCourseItem trainCourseItem10 = new TrainCourseItem(3, 10);
                // Like case 13, the third polyline repeats its first point (2, 70), closing a
                // rectangle between y 70 and 100.
                trainCourseItem10.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{2.0f, 70.0f}, new float[]{8.0f, 70.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.5f, 0.0f}, new float[]{3.0f, 55.0f}, new float[]{7.0f, 55.0f}, new float[]{8.5f, 0.0f}},
                        {new float[]{2.0f, 70.0f}, new float[]{2.0f, 100.0f}, new float[]{8.0f, 100.0f}, new float[]{8.0f, 70.0f}, new float[]{2.0f, 70.0f}}
                });
                trainCourseItem10.setMediaList(new float[][]{{2.0f, 1.0f}, {8.0f, 0.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{trainCourseItem, trainCourseItem10}));
                return;
            case 16:
            // Ids 16 and 19 fall through to the same branch and receive an identical item list.
            case 19:
                TrainCourseItem trainCourseItem11 = new TrainCourseItem(1, 12);
                trainCourseItem11.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 10.0f}, new float[]{2.0f, 10.0f}, new float[]{8.0f, 60.0f}, new float[]{8.0f, 15.0f}, new float[]{11.99f, 15.0f}, new float[]{11.99f, 0.0f}},
                        {new float[]{3.0f, 0.0f}, new float[]{7.0f, 30.0f}, new float[]{7.0f, 0.0f}, new float[]{12.0f, 0.0f}}
                });
                trainCourseItem11.setMediaList(new float[][]{{2.0f, 3.0f}, {8.0f, 0.0f}});
                TrainCourseItem trainCourseItem12 = new TrainCourseItem(1, 10);
                trainCourseItem12.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{3.0f, 80.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.5f, 0.0f}, new float[]{3.5f, 50.0f}, new float[]{8.0f, 0.0f}, new float[]{10.0f, 0.0f}}
                });
                trainCourseItem12.setMediaList(new float[][]{{0.0f, 3.0f}, {3.0f, 0.0f}});
                TrainCourseItem trainCourseItem13 = new TrainCourseItem(0, 12);
                trainCourseItem13.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{1.5f, 80.0f},
                        new float[]{2.0f, 0.0f}, new float[]{3.0f, 0.0f}, new float[]{3.5f, 80.0f},
                        new float[]{4.0f, 0.0f}, new float[]{5.0f, 0.0f}, new float[]{5.0f, 60.0f},
                        new float[]{11.99f, 60.0f}, new float[]{11.99f, 0.0f}
                }});
                trainCourseItem13.setMediaList(new float[][]{{1.0f, 2.0f}, {3.0f, 2.0f}, {5.0f, 1.0f}, {10.0f, 0.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{
                        trainCourseItem, trainCourseItem11, trainCourseItem, trainCourseItem12, trainCourseItem, trainCourseItem13
                }));
                return;
            case 17:
                TrainCourseItem trainCourseItem14 = new TrainCourseItem(1, 10);
                trainCourseItem14.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 5.0f}, new float[]{10.0f, 55.0f}},
                        {new float[]{2.0f, 0.0f}, new float[]{10.0f, 40.0f}}
                });
                trainCourseItem14.setMediaList(new float[][]{{0.0f, 3.0f}});
                TrainCourseItem trainCourseItem15 = new TrainCourseItem(1, 10);
                trainCourseItem15.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 85.0f}, new float[]{9.0f, 85.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.0f, 0.0f}, new float[]{2.0f, 65.0f}, new float[]{8.0f, 65.0f}, new float[]{9.0f, 0.0f}}
                });
                trainCourseItem15.setMediaList(new float[][]{{1.0f, 1.0f}, {9.0f, 0.0f}});
                TrainCourseItem trainCourseItem16 = new TrainCourseItem(1, 10);
                trainCourseItem16.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 60.0f}, new float[]{4.0f, 60.0f}, new float[]{5.0f, 80.0f}, new float[]{9.0f, 80.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.2f, 0.0f}, new float[]{2.0f, 45.0f}, new float[]{4.5f, 45.0f}, new float[]{5.5f, 60.0f}, new float[]{7.7f, 60.0f}, new float[]{8.5f, 0.0f}, new float[]{10.0f, 0.0f}}
                });
                trainCourseItem16.setMediaList(new float[][]{{0.0f, 1.0f}, {4.0f, 1.0f}, {9.0f, 0.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{
                        trainCourseItem, trainCourseItem14, trainCourseItem, trainCourseItem15, trainCourseItem, trainCourseItem16
                }));
                return;
            case 18:
                TrainCourseItem trainCourseItem17 = new TrainCourseItem(0, 11);
                trainCourseItem17.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{1.5f, 70.0f},
                        new float[]{2.0f, 0.0f}, new float[]{3.0f, 0.0f}, new float[]{3.5f, 70.0f},
                        new float[]{4.0f, 0.0f}, new float[]{5.0f, 0.0f}, new float[]{5.5f, 90.0f},
                        new float[]{6.0f, 0.0f}, new float[]{7.0f, 0.0f}, new float[]{7.5f, 70.0f},
                        new float[]{8.0f, 0.0f}, new float[]{9.0f, 0.0f}, new float[]{9.5f, 70.0f},
                        new float[]{10.0f, 0.0f}, new float[]{11.0f, 0.0f}
                }});
                trainCourseItem17.setMediaList(new float[][]{{1.0f, 2.0f}, {3.0f, 2.0f}, {5.0f, 2.0f}, {7.0f, 2.0f}, {9.0f, 2.0f}});
                TrainCourseItem trainCourseItem18 = new TrainCourseItem(0, 10);
                trainCourseItem18.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{2.0f, 0.0f}, new float[]{2.5f, 40.0f},
                        new float[]{3.0f, 0.0f}, new float[]{4.0f, 0.0f}, new float[]{4.5f, 60.0f},
                        new float[]{5.0f, 0.0f}, new float[]{6.0f, 0.0f}, new float[]{6.5f, 80.0f},
                        new float[]{7.0f, 0.0f}, new float[]{8.0f, 0.0f}, new float[]{8.5f, 80.0f},
                        new float[]{9.0f, 0.0f}, new float[]{10.0f, 0.0f}
                }});
                trainCourseItem18.setMediaList(new float[][]{{2.0f, 2.0f}, {4.0f, 2.0f}, {6.0f, 2.0f}, {8.0f, 2.0f}});
                TrainCourseItem trainCourseItem19 = new TrainCourseItem(0, 11);
                trainCourseItem19.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{1.5f, 100.0f},
                        new float[]{2.0f, 0.0f}, new float[]{3.0f, 0.0f}, new float[]{3.5f, 100.0f},
                        new float[]{4.0f, 0.0f}, new float[]{5.0f, 0.0f}, new float[]{5.5f, 100.0f},
                        new float[]{6.0f, 0.0f}, new float[]{7.0f, 0.0f}, new float[]{7.5f, 100.0f},
                        new float[]{8.0f, 0.0f}, new float[]{9.0f, 0.0f}, new float[]{9.5f, 100.0f},
                        new float[]{10.0f, 0.0f}, new float[]{11.0f, 0.0f}
                }});
                trainCourseItem19.setMediaList(new float[][]{{1.0f, 2.0f}, {3.0f, 2.0f}, {5.0f, 2.0f}, {7.0f, 2.0f}, {9.0f, 2.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{
                        trainCourseItem, trainCourseItem17, trainCourseItem, trainCourseItem18, trainCourseItem, trainCourseItem19
                }));
                return;
            case 20:
                TrainCourseItem trainCourseItem20 = new TrainCourseItem(1, 10);
                trainCourseItem20.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 40.0f}, new float[]{4.0f, 40.0f}, new float[]{5.0f, 100.0f}, new float[]{6.0f, 40.0f}, new float[]{9.0f, 40.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{1.5f, 0.0f}, new float[]{2.0f, 20.0f}, new float[]{8.0f, 20.0f}, new float[]{8.5f, 0.0f}, new float[]{10.0f, 0.0f}}
                });
                trainCourseItem20.setMediaList(new float[][]{{1.0f, 1.0f}, {4.0f, 2.0f}, {9.0f, 0.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{trainCourseItem, trainCourseItem20}));
                return;
            case 21:
                TrainCourseItem trainCourseItem21 = new TrainCourseItem(1, 20);
                trainCourseItem21.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{1.0f, 50.0f}, new float[]{3.0f, 50.0f}, new float[]{4.0f, 100.0f}, new float[]{5.0f, 50.0f}, new float[]{6.0f, 50.0f}, new float[]{7.0f, 100.0f}, new float[]{8.0f, 50.0f}, new float[]{9.0f, 50.0f}, new float[]{10.0f, 100.0f}, new float[]{11.0f, 50.0f}, new float[]{12.0f, 50.0f}, new float[]{13.0f, 100.0f}, new float[]{14.0f, 50.0f}, new float[]{15.0f, 50.0f}, new float[]{16.0f, 100.0f}, new float[]{17.0f, 50.0f}, new float[]{19.0f, 50.0f}, new float[]{20.0f, 0.0f}},
                        {new float[]{2.0f, 0.0f}, new float[]{3.0f, 30.0f}, new float[]{17.0f, 30.0f}, new float[]{18.0f, 0.0f}, new float[]{20.0f, 0.0f}}
                });
                // Each media entry's x value falls inside this item's range of 0 to 20, and the
                // entries are given in increasing x order.
                trainCourseItem21.setMediaList(new float[][]{{0.0f, 1.0f}, {3.0f, 2.0f}, {6.0f, 2.0f}, {9.0f, 2.0f}, {12.0f, 2.0f}, {15.0f, 2.0f}, {19.0f, 0.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{trainCourseItem, trainCourseItem21}));
                return;
            case 22:
                TrainCourseItem trainCourseItem22 = new TrainCourseItem(1, 20);
                trainCourseItem22.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 10.0f}, new float[]{3.0f, 10.0f}, new float[]{5.0f, 60.0f}, new float[]{20.0f, 60.0f}},
                        {new float[]{4.7f, 0.0f}, new float[]{6.5f, 40.0f}, new float[]{20.0f, 40.0f}}
                });
                trainCourseItem22.setMediaList(new float[][]{{3.0f, 1.0f}, {20.0f, 0.0f}});
                TrainCourseItem trainCourseItem23 = new TrainCourseItem(1, 10);
                trainCourseItem23.setBaseLineList(new float[][][]{
                        {new float[]{0.0f, 0.0f}, new float[]{3.0f, 100.0f}, new float[]{10.0f, 0.0f}},
                        {new float[]{2.0f, 0.0f}, new float[]{4.0f, 60.0f}, new float[]{8.0f, 0.0f}}
                });
                trainCourseItem23.setMediaList(new float[][]{{0.0f, 3.0f}, {3.0f, 0.0f}});
                // This single polyline alternates between y 0 and 100 at each whole x from 0 to
                // 16, then holds at 0 up to x 17.
                TrainCourseItem trainCourseItem24 = new TrainCourseItem(0, 17);
                trainCourseItem24.setBaseLineList(new float[][][]{{
                        new float[]{0.0f, 0.0f}, new float[]{1.0f, 100.0f}, new float[]{2.0f, 0.0f},
                        new float[]{3.0f, 100.0f}, new float[]{4.0f, 0.0f}, new float[]{5.0f, 100.0f},
                        new float[]{6.0f, 0.0f}, new float[]{7.0f, 100.0f}, new float[]{8.0f, 0.0f},
                        new float[]{9.0f, 100.0f}, new float[]{10.0f, 0.0f}, new float[]{11.0f, 100.0f},
                        new float[]{12.0f, 0.0f}, new float[]{13.0f, 100.0f}, new float[]{14.0f, 0.0f},
                        new float[]{15.0f, 100.0f}, new float[]{16.0f, 0.0f}, new float[]{17.0f, 0.0f}
                }});
                trainCourseItem24.setMediaList(new float[][]{{0.0f, 2.0f}, {2.0f, 2.0f}, {4.0f, 2.0f}, {6.0f, 2.0f}, {8.0f, 2.0f}, {10.0f, 2.0f}, {12.0f, 2.0f}, {14.0f, 2.0f}});
                course.setItemList(Arrays.asList(new TrainCourseItem[]{
                        trainCourseItem, trainCourseItem22, trainCourseItem, trainCourseItem23, trainCourseItem, trainCourseItem24
                }));
                return;
            // Unknown ids return without calling setItemList, so any items the course already had
            // stay in place.
            default:
                return;
        }
    }

    /**
     * Shows a short toast through a custom layout. It uses the application context, so it can be
     * called without an Activity.
     */
    public static void showToast(String message) {
        Context context = MyApplication.context;
        // Does nothing when the message is null or the application context is not yet set, instead
        // of throwing. An empty message still shows an empty toast.
        if (message == null || context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Inflating with a null root is enough here, because the toast only needs the layout as
        // its own view. The layout must contain a TextView with id message, or the next line
        // throws.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_toast, null);
        ((TextView) inflate.findViewById(R.id.message)).setText(message);
        toast.setView(inflate);
        toast.show();
    }
}
