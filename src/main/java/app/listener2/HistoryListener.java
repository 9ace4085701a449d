/*
 * One listener class serves the history fragment's refresh, load-more, item long-click and item
 * click events, with kind choosing between the assessment and training lists. Refresh reloads a
 * list, and load-more asks the presenter for the next page. A long click opens a confirm dialog
 * whose confirm button is an ActionClickListener that performs the delete. An item click opens the
 * assessment record screen for that item.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltadex.m8.ui.assess.AssessRecordActivity;
import com.meltadex.m8.ui.main.HistoryFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Objects;

import dialog.DialogDismissListener;
import ui.dialog.TwoButtonDialog;

public final class HistoryListener implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Each event reads this value differently: refresh treats 0 as assessment, load-more treats 1
     * as training, and long click treats 4 as training. Every other value means the other list.
     */
    public final int kind;
    public final HistoryFragment historyFragment;

    public HistoryListener(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.historyFragment = historyFragment;
                return;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 0:
                HistoryFragment historyFragment = this.historyFragment;
                historyFragment.reloadAssessRecords();
                // The refresh indicator is set to close after a fixed 2000 ms delay, independent
                // of the request.
                refreshLayout.finishRefresh(2000);
                return;
            default:
                HistoryFragment historyFragment2 = this.historyFragment;
                historyFragment2.reloadTrainRecords();
                refreshLayout.finishRefresh(2000);
                return;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 1:
                HistoryFragment historyFragment = this.historyFragment;
                // The post-increment passes the current page and then advances the fragment's
                // counter. With trainPage at 2, page 2 is requested and the counter becomes 3. The
                // presenter decides whether that page exists.
                historyFragment.presenter.loadTrainRecords(historyFragment.trainPage++);
                refreshLayout.finishLoadMore(2000);
                return;
            default:
                HistoryFragment historyFragment2 = this.historyFragment;
                historyFragment2.presenter.loadAssessRecords(historyFragment2.assessPage++);
                refreshLayout.finishLoadMore(2000);
                return;
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 4:
                HistoryFragment historyFragment = this.historyFragment;
                Objects.requireNonNull(historyFragment);
                // Confirm is wired to an ActionClickListener of kind 1, the training delete, and
                // cancel goes to a DialogDismissListener.
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(historyFragment._mActivity, historyFragment.getString(2131886291), historyFragment.getString(2131886292), historyFragment.getString(2131886192), historyFragment.getString(2131886185));
                twoButtonDialog.setConfirmClickListener(new ActionClickListener(historyFragment, position, twoButtonDialog, 1));
                twoButtonDialog.setCancelClickListener(new DialogDismissListener(twoButtonDialog, 2));
                twoButtonDialog.show();
                return true;
            default:
                HistoryFragment historyFragment2 = this.historyFragment;
                Objects.requireNonNull(historyFragment2);
                TwoButtonDialog twoButtonDialog2 = new TwoButtonDialog(historyFragment2._mActivity, historyFragment2.getString(2131886291), historyFragment2.getString(2131886290), historyFragment2.getString(2131886192), historyFragment2.getString(2131886185));
                // Kind 0 here makes the confirm button delete the assessment record at this
                // position.
                twoButtonDialog2.setConfirmClickListener(new ActionClickListener(historyFragment2, position, twoButtonDialog2, 0));
                twoButtonDialog2.setCancelClickListener(new DialogDismissListener(twoButtonDialog2, 1));
                twoButtonDialog2.show();
                return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HistoryFragment historyFragment = this.historyFragment;
        // The position always indexes assessRecords, regardless of kind.
        AssessRecordActivity.start(historyFragment._mActivity, historyFragment.assessRecords.get(position));
    }
}
