/*
 * Exercises the history tab of MainActivity against the server API. The helpers upload train and
 * assess records through ApiClient and block until each call returns. DeviceRun then starts the
 * main screen, and waitUntil polls the fragment's state while the answers arrive. One test walks
 * paging, load-more to the end, pull-to-refresh, the tab switch, delete by long press and opening
 * a report. The other checks that an empty first answer of zero pages still lets a later refresh
 * fetch page 1.
 */
package com.meltadex.m8.ui.main;

import static com.meltadex.m8.DeviceRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meltadex.m8.AccountSupport;
import com.meltadex.m8.DeviceRun;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.TrainRecord;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.assess.AssessRecordActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.presenter.HistoryPresenterImpl;
import net.ApiClient;
import ui.dialog.TwoButtonDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * blockingFirst makes the record exist before the screen queries. The day digit is trainId % 9
     * + 1, so trainId 12 gives 4 and trainId 9 gives 1, which keeps the day to one digit.
     */
    static void uploadTrain(User user, int trainId) {
        ApiClient.getApi().uploadTrainRecord(new TrainRecord(0, user.getUid(), trainId, "", "2024-03-0" + (trainId % 9 + 1) + " 10:00", 300)).blockingFirst();
    }

    /**
     * Only the time and a PFM data string are set. The time is what the test later reads back to
     * tell the two records apart.
     */
    static void uploadAssess(String time) {
        AssessRecord record = new AssessRecord();
        record.setAssessTime(time);
        record.setDataAllPFM("1,2,3");
        ApiClient.getApi().uploadAssessRecord(record).blockingFirst();
    }

    /**
     * Requests page 1 with size 100, enough to count every assess record the server returns in one
     * call.
     */
    static int assessOnServer() {
        return ApiClient.getApi().listAssessRecords(1, 100).blockingFirst().getData().getRecords().size();
    }

    @Test
    public void recordsArePagedRefreshedDeletedAndOpened() throws Exception {
        User user = AccountSupport.signedIn("History");
        for (int i = 1; i <= 12; i++) uploadTrain(user, i);
        uploadAssess("2024-03-01 09:00");
        uploadAssess("2024-03-02 09:00");
        MainActivity main = DeviceRun.startMain();
        HistoryFragment history = main.historyFragment;
        main.tabHistory.performClick();
        // The first load shows 10 of the 12 train records, so the page size is 10. Both assess
        // records fit on their one page.
        waitUntil(() -> history.trainRecords.size() == 10 && history.assessRecords.size() == 2);
        assertEquals(View.VISIBLE, history.lltTrain.getVisibility());
        // load more at the end: page 2 brings the last two; past the last page there is no more
        assertTrue(history.refreshTrain.autoLoadMore());
        waitUntil(() -> history.trainRecords.size() == 12 && history.refreshTrain.getState() == RefreshState.None);
        DeviceRun.idle(2500); // the load-more's own delayed finish (2 s) comes first
        // A second load-more is allowed, and the test waits for trainPage to read 4. Only after
        // that is a third load-more refused and the no-more footer checked.
        assertTrue(history.refreshTrain.autoLoadMore());
        waitUntil(() -> history.trainPage == 4 && history.refreshTrain.getState() == RefreshState.None);
        assertFalse(history.refreshTrain.autoLoadMore());
        assertEquals(12, history.trainRecords.size());
        // shown searches the refresh layout's view tree for the footer text and requires it to be
        // visible.
        assertTrue(shown(history.refreshTrain, "No More Data"));
        // pull to refresh reloads the train list from page 1
        uploadTrain(user, 13);
        history.refreshTrain.autoRefresh();
        // Record 13 is the newest, so it heads the list after refresh, and the list drops back to
        // one page of 10. The assess list keeps its 2 rows, so the refresh touched only the train
        // list.
        waitUntil(() -> history.trainRecords.size() == 10 && history.trainRecords.get(0).getTrainId() == 13);
        assertEquals(2, history.assessRecords.size());

        // the assess tab, by its header
        main.findViewById(com.meltadex.m8.R.id.llt_assess_title).performClick();
        assertEquals(View.VISIBLE, history.lltAssess.getVisibility());
        assertEquals(View.GONE, history.lltTrain.getVisibility());
        // Waits until row 1 is bound, so both assess rows are on screen before the long press.
        waitUntil(() -> history.rcvAssess.findViewHolderForAdapterPosition(1) != null);
        // a long press on a row, then the confirm button: the record goes on the server too
        history.rcvAssess.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        waitUntil(() -> history.assessRecords.size() == 1);
        // The count comes from the server, so the delete is confirmed beyond the local list.
        assertEquals(1, assessOnServer());
        // The record left is the one uploaded first. Row 0 therefore held the later time, so the
        // list runs newest first.
        assertEquals("2024-03-01 09:00", history.assessRecords.get(0).getAssessTime());
        // a row opens its report
        waitUntil(() -> history.rcvAssess.findViewHolderForAdapterPosition(0) != null);
        history.rcvAssess.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The report gets the whole record as a Serializable extra, identified here by its time.
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(AssessRecordActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2024-03-01 09:00", ((AssessRecord) report.getSerializableExtra("record")).getAssessTime());
    }

    @Test
    public void pageOneIsAskedAgainAfterAListOfNoPages() throws Exception {
        // A user with no records gets the empty view. presenter.trainPages holds the page count
        // from the last answer.
        User user = AccountSupport.signedIn("Empty");
        MainActivity main = DeviceRun.startMain();
        HistoryFragment history = main.historyFragment;
        main.tabHistory.performClick();
        waitUntil(() -> history.lltTrainEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.rcvTrain.getVisibility());
        HistoryPresenterImpl presenter = (HistoryPresenterImpl) history.presenter;
        assertEquals(0, presenter.trainPages); // the server counts an empty list as 0 pages
        // After three uploads, a refresh must fetch page 1 again even though trainPages was 0. The
        // page count then becomes 1.
        for (int i = 1; i <= 3; i++) uploadTrain(user, i);
        history.refreshTrain.autoRefresh();
        waitUntil(() -> history.trainRecords.size() == 3);
        assertEquals(View.GONE, history.lltTrainEmpty.getVisibility());
        assertEquals(1, presenter.trainPages);
    }

    /**
     * Searches the tree depth first for a TextView whose text equals the string and returns that
     * view's isShown. A matching view that is hidden yields false, and the search goes on with its
     * siblings.
     */
    static boolean shown(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
