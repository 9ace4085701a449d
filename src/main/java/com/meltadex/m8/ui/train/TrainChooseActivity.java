/*
 * Shows a fixed list of training courses and opens TrainActivity for the tapped one, passing the
 * course object as the course extra. Finished records are loaded through the presenter.
 * showRecords then counts, for each course, the records with its id that lasted at least two
 * thirds of its duration, and redraws the list.
 */
package com.meltadex.m8.ui.train;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.list.ItemTypeAdapter;
import app.train.TrainRecordPresenter;
import app.train.TrainRecordPresenterImpl;
import app.train.TrainRecordView;
import app.ui.common.Releasable;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.TrainCourse;
import com.meltadex.m8.bean.TrainRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练选择
 */

public class TrainChooseActivity extends BaseMvpActivity<TrainRecordPresenter> implements TrainRecordView{

    @BindView(R.id.course_list)
    public RecyclerView rcv;//项目列表

    public ItemTypeAdapter courseAdapter;
    public List<TrainCourse> courses;

    public static final int defaultPosition;

    static {
        defaultPosition = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_choose;
    }

    @Override
    public void initView() {
        super.initView();

        //课程配置
        List<TrainCourse> courseList = new ArrayList<>();
        // Each course is id, name, duration in seconds and train type; TrainActivity starts type 0
        // at once, while types 1 and 2 first show the intensity and band setting.
        courseList.add(new TrainCourse(11,getString(R.string.train_course_divider_1),1800,0));
        courseList.add(new TrainCourse(12,getString(R.string.train_course_natural),1800,0));
        courseList.add(new TrainCourse(13,getString(R.string.train_course_start_fast),1800,1));
        courseList.add(new TrainCourse(14,getString(R.string.train_course_start_slow),1800,0));
        courseList.add(new TrainCourse(15,getString(R.string.train_course_no_time),1800,2));
        courseList.add(new TrainCourse(16,getString(R.string.train_course_nature0),1800,0));
        courseList.add(new TrainCourse(17,getString(R.string.train_course_nature1),1800,0));
        courseList.add(new TrainCourse(18,getString(R.string.train_course_nature2),1800,0));
        courseList.add(new TrainCourse(19,getString(R.string.train_course_nature3),1800,0));
        courseList.add(new TrainCourse(20,getString(R.string.train_course_unnatural),1800,0));
        courseList.add(new TrainCourse(21,getString(R.string.train_course_quick_fast),1800,0));
        courseList.add(new TrainCourse(22,getString(R.string.train_course_quick_slow),1800,0));
        this.courses = courseList;

        courseAdapter = new ItemTypeAdapter(courseList, 5);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(courseAdapter);

        //项目点击
        courseAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(this, TrainActivity.class).putExtra("course", courses.get(position))));
    }

    @Override
    public TrainRecordPresenter createPresenter() {
        return new TrainRecordPresenterImpl(this);
    }

    @Override
    public void initData() {
        //获取已完成的训练记录
        presenter.loadRecords();
    }

    //按训练记录统计各课程的完成次数
    @Override
    public void showRecords(List<TrainRecord> data) {
        for (TrainCourse course : courses)
            for (TrainRecord record : data)
                if (record.getTrainId() == course.getTrainId() && record.getTrainDuration() >= (course.getTrainDuration() * 2 / 3))
                    course.setFinishTimes(course.getFinishTimes() + 1);
        courseAdapter.notifyDataSetChanged();
    }

    //返回按钮
    @OnClick(R.id.iv_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }
}
