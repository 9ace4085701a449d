/*
 * Uploads five training records for a new user, then opens the course list and checks each row's
 * completion count as loaded from the API. Course 12's records of 1200 and 1800 s count, while its
 * 1199 s record does not. The test also checks that the return icon finishes the screen.
 */
package com.meltadex.m8.ui.train;

import static com.meltadex.m8.DeviceRun.idle;
import static com.meltadex.m8.ui.train.TrainActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltadex.m8.ApiServerHost;
import com.meltadex.m8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainChooseActivityTest {

    @Test
    public void finishCountsFromTheUsersRecords() throws Exception {
        TrainActivityTest.login();
        // Each pair is a course id and a duration in seconds. Row = id - 11, so rows 1 and 3 get
        // counts.
        int[][] records = {{12, 1200}, {12, 1800}, {12, 1199}, {14, 1300}, {20, 60}};
        for (int[] r : records) {
            ApiServerHost.call("POST", "m8-train-record/upload", "{\"trainId\":" + r[0] + ",\"trainName\":\"x\","
                    + "\"trainTime\":\"2024-01-01 10:00:00\",\"trainDuration\":" + r[1] + "}");
        }
        TrainChooseActivity choose = Robolectric.buildActivity(TrainChooseActivity.class).setup().get();
        RecyclerView rcv = choose.findViewById(R.id.course_list);
        // The counts arrive from the API after the list is shown, so the test waits until course
        // 12 has one before reading any row.
        until(() -> idle(10) && choose.courses.get(1).getFinishTimes() > 0);
        idle(100);
        assertEquals(12, rcv.getAdapter().getItemCount());
        assertEquals("Completed 0 times", finishText(rcv, 0));
        assertEquals("Completed 2 times", finishText(rcv, 1)); // course 12: two of at least 1200 s
        assertEquals("Completed 1 times", finishText(rcv, 3));
        // Row 9 is course 20, which stays at 0 despite its 60 s record.
        assertEquals("Completed 0 times", finishText(rcv, 9));
        choose.findViewById(R.id.iv_return).performClick(); // the return icon leaves the list
        idle(10); // ButterKnife takes taps again once the looper has run
        assertTrue(choose.isFinishing());
    }

    static String finishText(RecyclerView rcv, int row) {
        // RecyclerView only keeps holders for rows that are laid out, and
        // findViewHolderForAdapterPosition returns null for a row without one. That is why the row
        // is scrolled to and the layout idled first.
        rcv.scrollToPosition(row);
        idle(100);
        View view = rcv.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) view.findViewById(R.id.tv_finish_time)).getText().toString();
    }
}
