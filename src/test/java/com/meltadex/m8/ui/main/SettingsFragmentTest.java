/*
 * Robolectric tests that drive the settings tab of the main screen after a signed-in start. Each
 * test signs a user in through AccountSupport, starts MainActivity with DeviceRun, and usually
 * waits for the update dialog that startup shows. It then reaches the settings fragment through
 * open and clicks its rows. The checks read fragment fields, the latest dialog and toast from
 * Robolectric's shadows, and SessionStore state. Because the latest dialog and toast are shared,
 * the order of clicks, waits and dismissals within a test matters.
 */
package com.meltadex.m8.ui.main;

import static com.meltadex.m8.DeviceRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.ApiServerHost;
import com.meltadex.m8.R;
import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.settings.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.SessionStore;
import ui.dialog.InputDialog;
import ui.dialog.TwoButtonDialog;
import ui.dialog.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Clicking the tab first shows the settings page, and only then does the fragment have a view.
     * The cast assumes that pager slot 3 always holds SettingsFragment.
     */
    static SettingsFragment open(MainActivity main) {
        main.tabSettings.performClick();
        return (SettingsFragment) main.pagerAdapter.fragments.get(3);
    }

    @Test
    public void checkUpdateSpinsThenShowsTheNewVersionOrTheLatestToast() throws Exception {
        AccountSupport.signedIn("Check");
        MainActivity main = DeviceRun.startMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The startup dialog is kept and dismissed so that the later wait can tell a new dialog
        // from it by identity rather than by type.
        Dialog atStart = ShadowDialog.getLatestDialog();
        atStart.dismiss();
        SettingsFragment settings = open(main);
        // The loading view clv starts hidden and idle. It becomes visible as soon as the row is
        // clicked, before any reply, and is hidden again once the result dialog shows.
        assertEquals(View.GONE, settings.clv.getVisibility());
        assertFalse(settings.clv.animating);
        settings.getView().findViewById(R.id.layoutCheckUpdate).performClick();
        assertEquals(View.VISIBLE, settings.clv.getVisibility());
        waitUntil(() -> ShadowDialog.getLatestDialog() != atStart);
        // The expected title is the tips string with "2.0" appended, which is the version the
        // server offers in this test.
        assertEquals(main.getString(R.string.text_check_new_version_tips) + "2.0",
                ((UpdateDialog) ShadowDialog.getLatestDialog()).titleView.getText().toString());
        assertEquals(View.GONE, settings.clv.getVisibility());
        // the installed version is the offered one: no dialog, the "latest version" toast
        Dialog second = ShadowDialog.getLatestDialog();
        second.dismiss();
        SessionStore.versionCode = 2;
        settings.getView().findViewById(R.id.layoutCheckUpdate).performClick();
        waitUntil(() -> main.getString(R.string.update_version_latest).equals(ShadowToast.getTextOfLatestToast()));
        // assertSame shows that the second check opened no dialog, because the latest dialog is
        // still the one dismissed earlier.
        assertSame(second, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, settings.clv.getVisibility());
    }

    @Test
    public void profileSummaryAndTheTesterControlsForTheDebugger() throws Exception {
        AccountSupport.signedIn(ApiServerHost.DEBUGGER, "Debbie"); // the server gives this telephone the debugger role
        MainActivity main = DeviceRun.startMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        SettingsFragment settings = open(main);
        // The first drawable is kept so that the wait below can detect the avatar image replacing
        // it once it has loaded.
        Drawable placeholder = settings.imgAvatar.getDrawable();
        assertEquals("Debbie", settings.tvUsername.getText().toString());
        assertEquals("1990-05-01", settings.tvBirthday.getText().toString());
        assertEquals(main.getString(R.string.language_auto), settings.tvLanguage.getText().toString());
        // The label is the stored hardware version with a V in front; with no version reported it
        // reads V0.0.0.0.
        assertEquals("V0.0.0.0", settings.tvHardware.getText().toString());
        waitUntil(() -> settings.imgAvatar.getDrawable() != placeholder);
        // Long-pressing the row opens an input dialog prefilled with the version without its V.
        // Confirming writes both the label and the hardware_version preference.
        settings.getView().findViewById(R.id.layoutHardware).performLongClick();
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        assertEquals("0.0.0.0", input.inputField.getText().toString());
        input.inputField.setText("1.2.3.4");
        input.confirmButton.performClick();
        assertEquals("V1.2.3.4", settings.tvHardware.getText().toString());
        assertEquals("1.2.3.4", SessionStore.prefs.getString("hardware_version", ""));
        // and the assessment screen offers its simulation seek bar
        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class).setup().get();
        assertEquals(View.VISIBLE, assess.seekBarImitate.getVisibility());
    }

    @Test
    public void hardwareLongPressIsNothingForAPlainUser() throws Exception {
        AccountSupport.signedIn("Plain");
        MainActivity main = DeviceRun.startMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        SettingsFragment settings = open(main);
        settings.getView().findViewById(R.id.layoutHardware).performLongClick();
        // For a plain user the long press opens nothing, so the latest dialog is still the startup
        // update dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void feedbackOpensTheDialerWithTheHotline() throws Exception {
        AccountSupport.signedIn("Feedback");
        MainActivity main = DeviceRun.startMain();
        // This test does not wait for the startup dialog, because only started intents are
        // checked.
        open(main).getView().findViewById(R.id.layoutFeedback).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // FeedbackActivity is built from the intent the settings row started, so it receives
        // whatever extras that row put in.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        feedback.findViewById(R.id.llt_telephone).performClick();
        // The main looper is idled so that the dial intent from the telephone row has been started
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100100", dial.getDataString());
    }

    @Test
    public void logoutOnlyByTheConfirmButtonOfItsDialog() throws Exception {
        AccountSupport.signedIn("Logout");
        MainActivity main = DeviceRun.startMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        SettingsFragment settings = open(main);
        settings.getView().findViewById(R.id.btnLogout).performClick();
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.cancel), dialog.cancelButton.getText().toString());
        // Cancel must close the dialog and leave the user signed in. The looper is idled before
        // the second click so the dismissal completes first.
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SessionStore.currentUser != null);
        ShadowLooper.idleMainLooper();
        settings.getView().findViewById(R.id.btnLogout).performClick();
        dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm), dialog.confirmButton.getText().toString());
        // Confirm clears currentUser, stores the text "null" under login_user, finishes
        // MainActivity and starts LoginActivity. That start is read from the application's shadow,
        // not the activity's.
        dialog.confirmButton.performClick();
        assertNull(SessionStore.currentUser);
        assertEquals("null", SessionStore.prefs.getString("login_user", ""));
        waitUntil(() -> main.isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
