/*
 * Shows the recovery course list and a ten-row description list, optionally behind an intro panel,
 * and counts how often each course was finished. initView builds both lists and their adapters.
 * initData then asks the presenter for records, and the reply comes back through showRecords,
 * which raises finish counts and refreshes the course list. start opens the screen with the intro
 * shown or hidden.
 */
package com.meltadex.m8.ui.recovery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.common.Releasable;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.bean.TrainRecord;

import app.util.AppUtils;

import app.list.ItemTypeAdapter;

import app.recovery.RecoveryChooseClickListener;

import app.train.TrainRecordPresenter;
import app.train.TrainRecordPresenterImpl;
import app.train.TrainRecordView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecoveryChooseActivity extends BaseMvpActivity<TrainRecordPresenter> implements TrainRecordView {

    @BindView(R.id.llt_recovery_choose_before)
    public LinearLayout lltBefore;
    @BindView(R.id.rcv_recovery_choose)
    public RecyclerView rcvChoose;
    @BindView(R.id.rcv_recovery_description)
    public RecyclerView rcvDescription;
    public List<RecoveryCourse> courses;
    public List<List<String>> descriptionList = new ArrayList<>();
    public ItemTypeAdapter courseAdapter;
    public ItemTypeAdapter descriptionAdapter;

    @Override
    public TrainRecordPresenter createPresenter() {
        return new TrainRecordPresenterImpl(this);
    }

    public static void start(Context context, boolean beforeStartTrain) {
        Intent intent = new Intent(context, RecoveryChooseActivity.class);
        intent.putExtra("show_before", beforeStartTrain);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovering_choose;
    }

    @Override
    public void showRecords(List<TrainRecord> records) {
        for (RecoveryCourse course : courses) {
            for (TrainRecord record : records) {
                if (record.getTrainId() == course.getTrainId()
                        && record.getTrainDuration() >= course.getTrainDuration()*2/3) {
                    course.setFinishTimes(course.getFinishTimes()+1);
                }
            }
        }
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();
        // Without the extra the intro panel shows, as when start is called with true.
        boolean beforeStartTrain = getIntent().getBooleanExtra("show_before", true);
        lltBefore.setVisibility(beforeStartTrain ? View.VISIBLE : View.GONE);
        // Rows come from string resources found by name at runtime, train_name_1..10 paired with
        // recovery_desc_1..10.
        for (int i = 0; i < 10; i++) {
            descriptionList.add(Arrays.asList(
                    AppUtils.getStringByName(this, "train_name_" + (i + 1)) + ": ",
                    AppUtils.getStringByName(this, "recovery_desc_" + (i + 1))
                    ));
        }
        descriptionAdapter = new ItemTypeAdapter(descriptionList, 4);
        // Vertical scrolling is turned off for the description list.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcvDescription.setLayoutManager(manager);
        rcvDescription.setAdapter(descriptionAdapter);

        courses = AppUtils.createRecoveryCourses(this);
        courseAdapter = new ItemTypeAdapter(courses, 3);
        rcvChoose.setLayoutManager(new LinearLayoutManager(this));
        rcvChoose.setAdapter(courseAdapter);
        // Separate listener instances handle taps on items and taps on child views inside items.
        courseAdapter.setOnItemClickListener(new RecoveryChooseClickListener(this));
        courseAdapter.setOnItemChildClickListener(new RecoveryChooseClickListener(this));
    }

    @OnClick(R.id.llt_enter)
    public void onEnterClick() {
        lltBefore.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        // Goes straight to the base back handling.
        super.onBackPressedSupport();
    }

    @Override
    public void initData() {
        presenter.loadRecords();
    }
}
