/*
 * Tests of the language picker reached from the settings tab, and of how the stored choice is
 * applied after a restart and under different system locales. openPicker builds LanguageActivity
 * from the intent the settings row started. checked reads a row's check mark, and choose selects a
 * row, saves, and waits for the restart through LoginActivity. The rows run auto, zh_hans, en. The
 * language preference in SessionStore is the state the picker, the application and the screens
 * share.
 */
package com.meltadex.m8.ui.settings;

import static com.meltadex.m8.DeviceRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.R;
import com.meltadex.m8.application.MyApplication;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.utils.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.util.AppUtils;
import app.util.SessionStore;
import net.PublicApiClient;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    static LanguageActivity openPicker(MainActivity main) {
        main.tabSettings.performClick();
        main.pagerAdapter.fragments.get(3).getView().findViewById(R.id.layoutLanguage).performClick();
        // The looper is idled so that the click's activity start has happened before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(LanguageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static boolean checked(LanguageActivity picker, int row) {
        // A row that is not laid out has no holder and counts as unchecked.
        RecyclerView.ViewHolder holder = picker.rcvLanguage.findViewHolderForAdapterPosition(row);
        return holder != null && holder.itemView.findViewById(R.id.img_check).getVisibility() == View.VISIBLE;
    }

    static void choose(LanguageActivity picker, int row) throws Exception {
        picker.rcvLanguage.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Save is clicked only after the check mark has moved. The final wait peeks at the intent
        // rather than taking it, so it stays readable later.
        waitUntil(() -> checked(picker, row));
        picker.findViewById(R.id.tv_save).performClick();
        // applied, then the app goes back through its launcher
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    @Test
    public void theChosenLanguageChangesTheScreensAndSurvivesARestart() throws Exception {
        AccountSupport.signedIn("Lang");
        MainActivity main = DeviceRun.startMain();
        LanguageActivity picker = openPicker(main);
        // With no preference stored, row 0, auto, is checked. Choosing row 1 stores zh_hans.
        assertTrue(checked(picker, 0));
        choose(picker, 1);
        // The wait needs row 0 rebound as well as unchecked, so that a missing holder does not
        // count.
        waitUntil(() -> !checked(picker, 0) && picker.rcvLanguage.findViewHolderForAdapterPosition(0) != null);
        assertEquals("zh_hans", SessionStore.prefs.getString("language", ""));
        // a restart with the network off: the process starts in the system's language, the
        // application and each screen apply the stored choice again
        RuntimeEnvironment.setQualifiers("en-rUS");
        MyApplication.instance.onCreate();
        // The old property is kept, and PublicApiClient.instance is cleared so the next client is
        // built from the new address. The finally block restores both even if the wait fails.
        String api = System.getProperty("m8.api.url");
        System.setProperty("m8.api.url", "http://127.0.0.1:1/service/api/v2/"); // nothing answers there
        PublicApiClient.instance = null;
        MainActivity again = DeviceRun.startMain();
        try {
            // With the qualifiers set to en-rUS, a Chinese network-error toast shows that the
            // application applied the stored choice.
            waitUntil(() -> ShadowToast.showedToast("网络错误，请检查网络连接")); // the update check's, from the application
        } finally {
            System.setProperty("m8.api.url", api);
            PublicApiClient.instance = null;
        }
        // The tab label, the language row and the ble_connect clip all resolve to the zh_hans
        // resources.
        assertEquals("历史记录", again.tabHistory.getText().toString());
        again.tabSettings.performClick();
        assertEquals("简体中文", ((android.widget.TextView) again.pagerAdapter.fragments.get(3).getView()
                .findViewById(R.id.tvLanguage)).getText().toString());
        assertEquals(R.raw.ble_connect_zh_hans, AppUtils.getRawResourceId(again, "ble_connect"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void followingAnEnglishSystemGivesTheEnglishPrompts() throws Exception {
        AccountSupport.signedIn("Follow");
        MainActivity main = DeviceRun.startMain();
        // With no stored choice and an English system, the clip resolves to its _en version.
        assertEquals(R.raw.ble_connect_en, AppUtils.getRawResourceId(main, "ble_connect"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void autoFollowsTheSystemAndAnUnsupportedOneFallsBackToChinese() throws Exception {
        AccountSupport.signedIn("Auto");
        SessionStore.putPreference("language", "en");
        MainActivity main = DeviceRun.startMain();
        // The stored en overrides the French system, so the tab is in English and row 2 is
        // checked.
        assertEquals("History", main.tabHistory.getText().toString());
        LanguageActivity picker = openPicker(main);
        assertTrue(checked(picker, 2));
        choose(picker, 0);
        // Choosing auto removes the preference. getLanguage(true) then reports auto and the locale
        // stays France, but getLanguage(false) gives zh_hans because French is not offered.
        assertFalse(SessionStore.prefs.contains("language"));
        assertEquals("auto", SessionStore.getLanguage(true));
        assertEquals(Locale.FRANCE, LanguageUtils.getConfigLocale(MyApplication.instance.getResources().getConfiguration()));
        assertEquals("zh_hans", SessionStore.getLanguage(false));
    }
}
