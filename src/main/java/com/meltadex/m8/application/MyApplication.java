/*
 * Prepares the process at start: static handles to the application, SessionStore's preferences,
 * the saved locale and the app's version. The Bluetooth and crash-report SDKs start then only if
 * the privacy policy is already accepted; otherwise init runs later, and its flag keeps it to one
 * run.
 */
package com.meltadex.m8.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.clj.fastble.BleManager;
import com.meltadex.m8.utils.LanguageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Locale;

import app.util.SessionStore;

public class MyApplication extends Application {
    /**
     * Both stay null until onCreate assigns them.
     */
    public static MyApplication instance;
    public static Context context;

    public boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // Assigned before the privacy check below, which reads it directly.
        SessionStore.prefs = getSharedPreferences("m8", MODE_PRIVATE);
        // A saved language (not "auto") reaches the application's own texts, as LanguageActivity applies it
        Locale locale = LanguageUtils.LOCALE_BY_CODE.get(SessionStore.getLanguage(true));
        if (locale != null) {
            LanguageUtils.applyLocale(locale, 0, null);
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SessionStore.versionCode = info.versionCode;
            SessionStore.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version fields keep whatever values they had.
            e.printStackTrace();
        }
        // The SDKs start only once the privacy policy was accepted
        if (Boolean.parseBoolean(SessionStore.prefs.getString("read_privacy_policy", "false"))) {
            init();
        }
    }

    public void init() {
        if (initialized) return;
        initialized = true;
        BleManager.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext());
    }
}
