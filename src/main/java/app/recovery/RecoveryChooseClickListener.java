/*
 * Handles taps in the recovery course list. A row tap opens the recovery screen for that course. A
 * tap on the child view with the checked id shows that course's info text in a notice dialog. Both
 * paths look up the course by adapter position in activity.courses, so that list must follow the
 * adapter's order.
 */
package app.recovery;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.ui.recovery.RecoveryActivity;
import com.meltadex.m8.ui.recovery.RecoveryChooseActivity;

import ui.dialog.NoticeDialog;
import app.util.AppUtils;

public final class RecoveryChooseClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public final RecoveryChooseActivity activity;

    public RecoveryChooseClickListener(RecoveryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Info button of a course item
        if (view.getId() == 2131362163) {
            new NoticeDialog(activity,
                    AppUtils.getStringByName(activity,
                    "recovery_info_" + activity.courses.get(position).getTrainId())).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecoveryCourse course = activity.courses.get(position);
        Intent intent = new Intent(activity, RecoveryActivity.class);
        intent.putExtra("course", course);
        activity.startActivity(intent);
    }
}
