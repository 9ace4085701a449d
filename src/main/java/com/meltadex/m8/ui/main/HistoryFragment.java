/*
 * Shows two paged lists, training records and assessment records, as tabs. Each list has a refresh
 * and load-more container and an empty-state panel. initView groups the tab titles, underlines and
 * content panels into parallel lists indexed 0 for training and 1 for assessment, and builds one
 * ItemTypeAdapter per list over a mutable backing list. initData then attaches HistoryListener
 * instances, each built with this fragment and an integer code, for refresh and load-more. The
 * presenter's results come back through the HistoryView callbacks, which append pages, remove
 * deleted rows or flag that no more data exists.
 */
package com.meltadex.m8.ui.main;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.common.BasePresenterFragment;
import app.ui.common.Releasable;

import com.meltadex.m8.R;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.TrainRecord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.list.ItemTypeAdapter;
import app.listener2.HistoryListener;
import app.contract.HistoryPresenter;
import app.contract.HistoryView;
import app.presenter.HistoryPresenterImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 历史记录
 */
public class HistoryFragment extends BasePresenterFragment<HistoryPresenter> implements HistoryView {

    /**
     * Index of the training tab in the parallel tab lists; the assessment tab is index 1.
     */
    public static final int initialFlag = 0;

    @OnClick({R.id.llt_train_title, R.id.llt_assess_title})
    public void onClick(View v) {
        // Header clicks map to tab indices: the training header selects 0 and the assessment
        // header selects 1.
        switch (v.getId()) {
            case R.id.llt_train_title:
                selectTab(initialFlag);
                break;
            case R.id.llt_assess_title:
                selectTab(1);
                break;
        }
    }

    /**
     * Parallel lists built in initView. Position i in each list holds the title, underline and
     * content panel of tab i, so all three must keep the same order.
     */
    public List<TextView> tabTitles;
    public List<View> tabIndicators;
    public List<LinearLayout> tabContents;
    /**
     * 记录
     */
    @BindView(R.id.tv_train)
    public TextView tvTrain;// 锻炼记录
    @BindView(R.id.tv_train_under)
    public View tvTrainUnder;
    @BindView(R.id.tv_assess)
    public TextView tvAssess;// 测评记录
    @BindView(R.id.tv_assess_under)
    public View tvAssessUnder;

    @BindView(R.id.llt_train)
    public LinearLayout lltTrain;
    @BindView(R.id.llt_train_empty)
    public LinearLayout lltTrainEmpty;
    @BindView(R.id.refresh_train)
    public SmartRefreshLayout refreshTrain;
    @BindView(R.id.rcv_train)
    public RecyclerView rcvTrain;
    @BindView(R.id.llt_assess)
    public LinearLayout lltAssess;
    @BindView(R.id.llt_assess_empty)
    public LinearLayout lltAssessEmpty;
    @BindView(R.id.refresh_assess)
    public SmartRefreshLayout refreshAssess;
    @BindView(R.id.rcv_assess)
    public RecyclerView rcvAssess;

    /**
     * Starts at -1 so that the first selectTab call, with any valid index, passes the inequality
     * check.
     */
    public int currentTab = -1;
    public List<TrainRecord> trainRecords;
    /**
     * Next page number to request; it starts at 1 and the reload methods reset it.
     */
    public int trainPage = 1;
    public ItemTypeAdapter trainAdapter;
    public List<AssessRecord> assessRecords;
    public int assessPage = 1;
    public ItemTypeAdapter assessAdapter;

    public final void selectTab(int tag) {
        // tag must be 0 or 1, because any other value makes get throw IndexOutOfBoundsException.
        // Every tab is first painted inactive (grey text, grey underline, hidden panel), then only
        // the chosen one gets red text, a red underline and a visible panel.
        if (tag != currentTab) {
            for (TextView tvTabTitle : tabTitles) {
                tvTabTitle.setTextColor(Color.parseColor("#AAAAAA"));
            }
            for (View tvTabIndicator : tabIndicators) {
                tvTabIndicator.setBackgroundColor(_mActivity.getResources().getColor(R.color.default_gray_text));
            }
            for (LinearLayout lltTabContent : tabContents) {
                lltTabContent.setVisibility(View.GONE);
            }
            tabTitles.get(tag).setTextColor(_mActivity.getResources().getColor(R.color.default_red));
            tabIndicators.get(tag).setBackgroundColor(_mActivity.getResources().getColor(R.color.default_red));
            tabContents.get(tag).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_history;
    }

    @Override
    public void initView(View view) {
        createPresenter();
        // These lists must exist before selectTab, which reads them; Arrays.asList gives
        // fixed-size lists over the bound views.
        tabTitles = Arrays.asList(tvTrain, tvAssess);
        tabIndicators = Arrays.asList(tvTrainUnder, tvAssessUnder);
        tabContents = Arrays.asList(lltTrain, lltAssess);
        selectTab(initialFlag);
        // Each adapter wraps the same list object that the show and delete callbacks change in
        // place, followed by a notify call.
        trainRecords = new ArrayList<>();
        trainAdapter = new ItemTypeAdapter(trainRecords, 2);
        rcvTrain.setLayoutManager(new LinearLayoutManager(_mActivity));
        rcvTrain.setAdapter(trainAdapter);
        // Training rows get only a long-click listener, while assessment rows get both a click and
        // a long-click listener.
        trainAdapter.setOnItemLongClickListener(new HistoryListener(this, 4));
        assessRecords = new ArrayList<>();
        assessAdapter = new ItemTypeAdapter(assessRecords, 1);
        rcvAssess.setLayoutManager(new LinearLayoutManager(_mActivity));
        rcvAssess.setAdapter(assessAdapter);
        assessAdapter.setOnItemClickListener(new HistoryListener(this, 5));
        assessAdapter.setOnItemLongClickListener(new HistoryListener(this, 6));
    }

    @Override
    public void initData() {
        // Each container gets separate refresh and load-more listeners, told apart by the code
        // given to HistoryListener.
        refreshTrain.setOnRefreshListener(new HistoryListener(this, 2));
        refreshTrain.setOnLoadMoreListener(new HistoryListener(this, 1));
        refreshAssess.setOnRefreshListener(new HistoryListener(this, 0));
        refreshAssess.setOnLoadMoreListener(new HistoryListener(this, 3));
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenterImpl(this);
    }

    /**
     * Clears the list and requests page 1. The post-increment passes 1 to the presenter and leaves
     * trainPage at 2 for the next load-more.
     */
    public void reloadTrainRecords() {
        trainPage = 1;
        trainRecords.clear();
        trainAdapter.notifyDataSetChanged();
        presenter.loadTrainRecords(trainPage++);
    }

    /**
     * Same reset as for training: page 1 is requested and assessPage is left at 2.
     */
    public void reloadAssessRecords() {
        assessPage = 1;
        assessRecords.clear();
        assessAdapter.notifyDataSetChanged();
        presenter.loadAssessRecords(assessPage++);
    }


    @Override
    public void showTrainRecords(List<TrainRecord> list) {
        // Returns without changes if data arrives before initView has created the list.
        if (null == trainRecords) return;
        // Pages are appended, so after a reload the cleared list refills from page 1. The empty
        // panel shows only when the list is still empty after appending.
        trainRecords.addAll(list);
        trainAdapter.notifyDataSetChanged();
        lltTrainEmpty.setVisibility(trainRecords.isEmpty() ? View.VISIBLE : View.GONE);
        rcvTrain.setVisibility(trainRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNoMoreTrainRecords() {
        // Marks the training container as having no further pages to load.
        refreshTrain.setNoMoreData(true);
    }

    @Override
    public void showAssessRecords(List<AssessRecord> list) {
        if (null == assessRecords) return;
        assessRecords.addAll(list);
        assessAdapter.notifyDataSetChanged();
        lltAssessEmpty.setVisibility(assessRecords.isEmpty() ? View.VISIBLE : View.GONE);
        rcvAssess.setVisibility(assessRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNoMoreAssessRecords() {
        refreshAssess.setNoMoreData(true);
    }

    @Override
    public void hideTrainLoading() {
        // Ends the load-more animation on the training container.
        refreshTrain.finishLoadMore();
    }

    @Override
    public void onDeleteTrainResult(Boolean res, int position) {
        // position must be a valid index in trainRecords, or remove throws
        // IndexOutOfBoundsException. notifyItemRemoved updates only that row, and the empty panel
        // reappears when the last record goes.
        trainRecords.remove(position);
        trainAdapter.notifyItemRemoved(position);
        lltTrainEmpty.setVisibility(trainRecords.isEmpty() ? View.VISIBLE : View.GONE);
        rcvTrain.setVisibility(trainRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideAssessLoading() {
        refreshAssess.finishLoadMore();
    }

    @Override
    public void onDeleteAssessResult(Boolean res, int position) {
        // Same handling as the training deletion, applied to the assessment list.
        assessRecords.remove(position);
        assessAdapter.notifyItemRemoved(position);
        lltAssessEmpty.setVisibility(assessRecords.isEmpty() ? View.VISIBLE : View.GONE);
        rcvAssess.setVisibility(assessRecords.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
