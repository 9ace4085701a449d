/*
 * Switches the main view pager to the page for the checked bottom tab and updates the title. The
 * pages are 0 home, 1 history, 2 instructions and 3 settings, each selected without a smooth
 * scroll. An unknown id changes nothing.
 */
package app.listener2;

import android.widget.RadioGroup;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.main.HistoryFragment;
import com.meltadex.m8.ui.main.MainActivity;

import java.util.Objects;

public final class MainTabListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        switch (checkedId) {
            case R.id.tabHistory /*2131362494*/:
                mainActivity.viewpager.setCurrentItem(1, false);
                HistoryFragment historyFragment = mainActivity.historyFragment;
                // Choosing the history tab reloads both record lists every time, not just the
                // first time it is shown.
                historyFragment.reloadAssessRecords();
                historyFragment.reloadTrainRecords();
                mainActivity.tvTitle.setText(mainActivity.getString(2131886329));
                return;
            case R.id.tabHome /*2131362495*/:
                mainActivity.viewpager.setCurrentItem(0, false);
                // The home title is a fixed string; the other tabs take their titles from string
                // resources.
                mainActivity.tvTitle.setText("Demo Trainer");
                return;
            case R.id.tabInstruction /*2131362496*/:
                mainActivity.viewpager.setCurrentItem(2, false);
                mainActivity.tvTitle.setText(mainActivity.getString(2131886331));
                return;
            case R.id.tabSettings /*2131362497*/:
                mainActivity.viewpager.setCurrentItem(3, false);
                mainActivity.tvTitle.setText(mainActivity.getString(2131886332));
                return;
            default:
                return;
        }
    }
}
