/*
 * Checks MainActivity behaviour that needs no device. The four bottom tabs move the ViewPager and
 * change the title. Back exits only on a second press within two seconds. A newer version found at
 * start opens UpdateDialog, whose download fills the progress bar and writes the APK into the
 * external files directory.
 */
package com.meltadex.m8.ui.main;

import static com.meltadex.m8.DeviceRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ui.dialog.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomButtonsSwitchThePagerAndTheTitle() throws Exception {
        AccountSupport.signedIn("Tabs");
        MainActivity main = DeviceRun.startMain();
        // Home is page 0. Each tab click must set both the pager index and the title, and home's
        // title is fixed text instead of a tab string.
        assertEquals(0, main.viewpager.getCurrentItem());
        main.tabHistory.performClick();
        assertEquals(1, main.viewpager.getCurrentItem());
        assertEquals(main.getString(R.string.main_tab_history), main.tvTitle.getText().toString());
        main.tabInstruction.performClick();
        assertEquals(2, main.viewpager.getCurrentItem());
        assertEquals(main.getString(R.string.main_tab_instruction), main.tvTitle.getText().toString());
        main.tabSettings.performClick();
        assertEquals(3, main.viewpager.getCurrentItem());
        assertEquals(main.getString(R.string.main_tab_settings), main.tvTitle.getText().toString());
        main.tabHome.performClick();
        assertEquals(0, main.viewpager.getCurrentItem());
        assertEquals("Demo Trainer", main.tvTitle.getText().toString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        AccountSupport.signedIn("Back");
        MainActivity main = DeviceRun.startMain();
        String hint = main.getString(R.string.text_press_backbtn_exit_app);
        // The first press only shows the exit hint.
        main.onBackPressedSupport();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The last press lies 2.1 s back: the window has closed, so this press only hints again.
        main.lastBackPressTime = System.currentTimeMillis() - 2100;
        // Clearing the toast record means the next check proves a new hint was shown, not the old
        // one.
        ShadowToast.reset();
        main.onBackPressedSupport();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the previous one, so the activity finishes.
        main.onBackPressedSupport();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateFoundAtStartDownloadsWithItsProgress() throws Exception {
        AccountSupport.signedIn("Update");
        MainActivity main = DeviceRun.startMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.text_check_new_version_tips) + "2.0", dialog.titleView.getText().toString());
        File apk = new File(main.getExternalFilesDir(null), "m8.apk");
        // Deleting the file first means the bytes read later can only come from this download.
        apk.delete();
        dialog.updateButton.performClick();
        // Tapping update swaps the message for the progress bar. The test treats progress reaching
        // 100 as the end of the download before it reads the file.
        assertEquals(View.GONE, dialog.messageView.getVisibility());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        waitUntil(() -> dialog.progressBar.getProgress() == 100);
        assertEquals("M8 update stand-in, versionCode 2\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }
}
