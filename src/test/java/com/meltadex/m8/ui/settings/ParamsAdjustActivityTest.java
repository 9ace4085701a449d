/*
 * Reaches the parameter screen the way a user does: sign in, open the main activity, switch to the
 * settings tab, then tap the params row. The intent that tap started is replayed into a new
 * ParamsAdjustActivity. The test checks that a valid number brings the success toast and is stored
 * in SessionStore, and that an entry that cannot be parsed brings the error toast and leaves the
 * stored value unchanged.
 */
package com.meltadex.m8.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.R;
import com.meltadex.m8.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class ParamsAdjustActivityTest {

    @Test
    public void aNumberIsStoredAndAWrongEntryRefused() throws Exception {
        AccountSupport.signedIn("Params");
        MainActivity main = DeviceRun.startMain();
        main.tabSettings.performClick();
        main.pagerAdapter.fragments.get(3).getView().findViewById(R.id.layoutParams).performClick();
        ShadowLooper.idleMainLooper();
        ParamsAdjustActivity params = Robolectric.buildActivity(ParamsAdjustActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // 4.0 is the value shown before any change, so storing 2.5 below is a real change.
        assertEquals("4.0", params.edtAssess.getText().toString());
        params.edtAssess.setText("2.5");
        params.btnChange.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(params.getString(R.string.param_adjustment_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(2.5f, SessionStore.getParameterAssess(), 0f);
        // The comma and the trailing letter make the entry unparseable, so the 2.5 stored by the
        // first change has to survive this refused one.
        params.edtAssess.setText("2,5x");
        params.btnChange.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(params.getString(R.string.param_adjustment_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2.5f, SessionStore.getParameterAssess(), 0f);
    }
}
