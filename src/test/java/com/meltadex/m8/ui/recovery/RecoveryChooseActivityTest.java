/*
 * Tests for the programme list screen and for the programme table behind it. The first test
 * uploads train records for the logged-in user through ApiClient, then checks that only finished
 * runs count and that each row shows its count, description and info. The second writes several
 * hardware versions with AppUtils.saveHardwareVersion and checks the stage lists that
 * createRecoveryCourses builds from them.
 */
package com.meltadex.m8.ui.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.R;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.bean.TrainRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.media.TimeUtils;
import app.util.AppUtils;
import app.util.SessionStore;
import net.ApiClient;
import ui.dialog.NoticeDialog;

@RunWith(RobolectricTestRunner.class)
public class RecoveryChooseActivityTest {

    /**
     * This blocks until the API answers the upload. It needs SessionStore.currentUser to be set,
     * as RecoveryHost.loggedIn does, or getUid fails on null.
     */
    static void upload(int trainId, int seconds) {
        ApiClient.getApi().uploadTrainRecord(new TrainRecord(0, SessionStore.currentUser.getUid(), trainId, "t",
                TimeUtils.currentTimestamp(), seconds)).blockingFirst();
    }

    @Test
    public void listShowsProgrammesWithFinishCountsAndInfo() throws Exception {
        RecoveryHost.loggedIn();
        upload(3, 1200); // two thirds of 30 minutes: finished
        upload(3, 1800);
        // 1199 is one second short of 1200, two thirds of 1800, so it does not count. Programme 3
        // therefore finishes twice, from 1200 and 1800.
        upload(3, 1199);
        upload(13, 1800); // a train course
        RecoveryChooseActivity list = Robolectric.buildActivity(RecoveryChooseActivity.class).setup().get();
        // The counts arrive after setup, so the test waits on the third row before checking every
        // course. Programme 13's record leaves all other programmes at 0.
        AccountSupport.await("finish counts", () -> list.courses.get(2).getFinishTimes() > 0);
        for (RecoveryCourse course : list.courses) {
            assertEquals(course.getTrainId() == 3 ? 2 : 0, course.getFinishTimes());
        }
        RecyclerView rows = list.rcvChoose, descriptions = list.rcvDescription;
        // Both lists are laid out by hand so that all ten rows exist as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        descriptions.measure(0, 0);
        descriptions.layout(0, 0, 1000, 3000);
        assertEquals(10, rows.getChildCount());
        assertEquals(String.format(list.getString(R.string.recovery_finish_times), 2),
                ((TextView) rows.getChildAt(2).findViewById(R.id.tv_finish_time)).getText().toString());
        assertEquals(10, descriptions.getChildCount());
        String first = ((TextView) descriptions.getChildAt(0).findViewById(R.id.tv_recovery_description)).getText().toString();
        // Each description begins with the programme's name, looked up by resource name, followed
        // by a colon and a space.
        assertTrue(first.startsWith(AppUtils.getStringByName(list, "train_name_1") + ": "));

        // The info icon opens a NoticeDialog showing that programme's info string. Clicking the
        // enter row hides the lltBefore layout.
        rows.getChildAt(2).findViewById(R.id.img_course_info).performClick();
        assertEquals(list.getString(R.string.recovery_info_3), ((NoticeDialog) ShadowDialog.getLatestDialog()).message);
        list.findViewById(R.id.llt_enter).performClick();
        assertEquals(View.GONE, list.lltBefore.getVisibility());
    }

    @Test
    public void programmeTableFollowsTheHardwareVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Programme 4 has three stages before version 1.0.0.0 and two from it on.
        assertEquals(3, AppUtils.createRecoveryCourses(app).get(3).getHzList().size()); // none reported
        for (List<Integer> version : Arrays.asList(Arrays.asList(0, 9, 9, 9), Arrays.asList(1, 0, 0, 0),
                Arrays.asList(1, 0, 0, 1), Arrays.asList(2, 0, 0, 0))) {
            AppUtils.saveHardwareVersion(version); // as the device's hardware frame does
            List<RecoveryCourse> courses = AppUtils.createRecoveryCourses(app);
            assertEquals(10, courses.size());
            assertEquals(10, courses.get(9).getTrainId());
            assertEquals(version.get(0) >= 1 ? Arrays.asList(Arrays.asList(50, 4), Arrays.asList(30))
                    : Arrays.asList(Arrays.asList(10, 15, 20, 30, 50), Arrays.asList(2), Arrays.asList(5)),
                    courses.get(3).getHzList());
        }
    }
}
