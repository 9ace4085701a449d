/*
 * Keeps the logged-in session and user settings in static fields backed by one SharedPreferences
 * object, stored as strings. `prefs` must be assigned before any getter or `putPreference` runs,
 * or those calls throw a NullPointerException. `setCurrentUser` updates the in-memory user that
 * `ApiClient.getApi` reads and also persists it as JSON. `logout` drops the BLE link, clears that
 * user and sends the top activity to login.
 */
package app.util;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.utils.LanguageUtils;

import app.media.ActivityStack;
import app.media.LoginRedirector;
import ble.protocol.BleClient;

import java.util.List;
import java.util.Locale;

// 会话存储
public class SessionStore {
    /**
     * 获取首选语言地区信息
     *
     * @param includeDefault 未检测到语言配置时是否直接返回 {@code "auto"}
     * @return 获取的地区码, 形如 auto, zh_hans
     */
    public static String getLanguage(boolean includeDefault) {
        String preferredLocale = prefs.getString("language", "");
        // An empty stored value means no language was ever chosen.
        if (preferredLocale.isEmpty()) {
            // With includeDefault the system locale is never consulted, so callers get "auto"
            // instead of a concrete code.
            if (includeDefault)
                preferredLocale = "auto";
            else {
                List<String> languages = LanguageUtils.SUPPORTED_LANGUAGES;
                // 按系统语言匹配已支持的地区码, 未匹配时使用 zh_hans
                String systemLocale = LanguageUtils.getConfigLocale(Resources.getSystem().getConfiguration()).toString();
                // The first key in the map's iteration order whose language is the system locale's
                // ("en" for "en_US") wins, so two codes of one language resolve by map order.
                for (String code : LanguageUtils.LOCALE_BY_CODE.keySet()) {
                    Locale locale = LanguageUtils.LOCALE_BY_CODE.get(code);
                    // For a system locale of "en_US" the split yields "en", which is compared with
                    // each mapped Locale's language.
                    if (locale != null && locale.getLanguage().equals(systemLocale.split("_")[0])) {
                        return code;
                    }
                }
                // Reached when no mapped locale shares the system language.
                return "zh_hans";
            }
        }
        return preferredLocale;
    }

    /**
     * 将获取的本地偏好存储的检测参数
     */
    public static float getParameterAssess() {
        // The value was stored as text by `putPreference`, so it is parsed back here; unset gives
        // 4.0f, and a non-numeric stored string throws NumberFormatException.
        return Float.parseFloat(prefs.getString("parameter_assess", "4.0"));
    }

    public static String getBleAddress() {
        // An empty string means no device address has been saved.
        return prefs.getString("ble_address", "");
    }

    public static SharedPreferences prefs;

    public static void setCurrentUser(User user) {
        // The field is set before persisting, so `ApiClient.getApi` sees the new uid and token
        // even if the write is still pending.
        currentUser = user;

        // write to preference
        String userString = (new Gson()).toJson(user);
        // Gson writes a null user as the text "null", which is what `logout` leaves under
        // "login_user".
        putPreference("login_user", userString);
    }

    public static User currentUser;

    public static boolean initialized;

    public static int versionCode;
    public static boolean lowChargeTipSeen;

    // 退出账户
    public static void logout() {
        BleClient client = BleClient.SingletonHolder.instance;
        // Only a device the BLE client currently holds is disconnected.
        if (client.device != null) {
            BleManager.getInstance().disconnect(client.device);
        }
        // Clearing the user makes the next `ApiClient.getApi` call see an empty uid and token and
        // build a new client.
        SessionStore.setCurrentUser(null);
        LoginRedirector.startLoginDelayed(ActivityStack.getInstance().getTopActivity(), 0L, false);
    }

    public static String versionName = "";
    public static boolean redirectToLogin = true;

    public static void putPreference(String name, Object value) {
        // Every value is stored through String.valueOf, so numbers and booleans come back as
        // strings that readers must parse.
        prefs.edit().putString(name, String.valueOf(value)).apply();
    }
}
