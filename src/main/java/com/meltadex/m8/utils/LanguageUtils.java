/*
 * Switches the app's resource locale at runtime and, when a callback is given, reports whether the
 * change took effect. Unconfirmed changes are handed to a LocaleRetryTask on a new thread until a
 * retry limit is reached. SUPPORTED_LANGUAGES lists the language codes, and LOCALE_BY_CODE maps
 * each code to a Locale, with "auto" mapped to null.
 */
package com.meltadex.m8.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.meltadex.m8.application.MyApplication;
import app.media.LanguageChangeListener;
import app.media.LocaleRetryTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageUtils {

    public interface ResultCallback<T> {
        void onResult(T data);
    }

    public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList(
            "auto",     // auto mode(follow system)
            "zh_hans",  // simplified chinese
            "en"        // english
    );

    /**
     * Keys are read from SUPPORTED_LANGUAGES by index, so reordering that list changes which code
     * gets which Locale.
     */
    public static final Map<String,Locale> LOCALE_BY_CODE = new HashMap<String,Locale>() {
        {
            put(SUPPORTED_LANGUAGES.get(0), null);
            put(SUPPORTED_LANGUAGES.get(1), Locale.SIMPLIFIED_CHINESE);
            put(SUPPORTED_LANGUAGES.get(2), Locale.ENGLISH);
        }
    };

    public static Locale getConfigLocale(Configuration config) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    /**
     * change app language.
     * @param locale the language you want to apply
     * @param retryCount the number of retry
     * @param listener Result callback
     */
    public static void applyLocale(Locale locale, int retryCount, ResultCallback<Boolean> listener) {
        Resources resources = MyApplication.instance.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale oldLocale = getConfigLocale(configuration);

        configuration.setLocale(locale);
        MyApplication.instance.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());

        // The configuration is already updated at this point, so a call with a null listener still
        // applies the new locale; it just gets no confirmation.
        if (listener == null) return;

        // Compares the requested locale with the one read before the update, by language and
        // country only, so two locales that differ only in variant count as the same.
        boolean isSameLocale =
                locale.getLanguage().equals(oldLocale.getLanguage()) &&
                locale.getCountry().equals(oldLocale.getCountry());

        // Both result branches cast the listener to LanguageChangeListener, so callers must pass
        // one. Retries are started only while retryCount is below 20.
        if (isSameLocale) {
            ((LanguageChangeListener) listener).onResult(true);
        } else if (retryCount < 20) {
            new Thread(
                    new LocaleRetryTask(locale, retryCount, listener, 0)
            ).start();
        } else {
            Log.e("LanguageUtils", "appLocal didn't update.");
            ((LanguageChangeListener) listener).onResult(false);
        }
    }
}
