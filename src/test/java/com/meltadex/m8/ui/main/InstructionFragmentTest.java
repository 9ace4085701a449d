/*
 * Checks the instruction page of MainActivity. Its two buttons start InstructionNoteActivity and
 * QuickUseGuideActivity, and each started intent is read from the shadow and built into a real
 * activity. The guide's image is awaited until it loads as a bitmap as wide as the packaged
 * drawable.
 */
package com.meltadex.m8.ui.main;

import static com.meltadex.m8.DeviceRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.R;
import com.meltadex.m8.ui.instruction.InstructionNoteActivity;
import com.meltadex.m8.ui.instruction.QuickUseGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstructionFragmentTest {

    @Test
    public void theNoteAndTheQuickGuideWithItsImage() throws Exception {
        AccountSupport.signedIn("Guide");
        MainActivity main = DeviceRun.startMain();
        main.tabInstruction.performClick();
        // Index 2 of the pager's fragments is the instruction page. Its view is searched directly
        // for the two buttons.
        View page = main.pagerAdapter.fragments.get(2).getView();
        page.findViewById(R.id.btn_instruction_note).performClick();
        // Runs pending main-looper work so the click has started its activity before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent note = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionNoteActivity.class.getName(), note.getComponent().getClassName());
        Robolectric.buildActivity(InstructionNoteActivity.class, note).setup();
        page.findViewById(R.id.btn_quick_guide).performClick();
        ShadowLooper.idleMainLooper();
        Intent guide = shadowOf(main).getNextStartedActivity();
        QuickUseGuideActivity activity = Robolectric.buildActivity(QuickUseGuideActivity.class, guide).setup().get();
        // The image arrives later, so the test waits for a BitmapDrawable. Widths are compared
        // because the loaded drawable is a different object from the resource.
        waitUntil(() -> activity.imgGuide.getDrawable() instanceof BitmapDrawable);
        Drawable picture = activity.getResources().getDrawable(R.drawable.quick_use_guide, null);
        assertEquals(picture.getIntrinsicWidth(), activity.imgGuide.getDrawable().getIntrinsicWidth());
    }
}
