/*
 * The app's main screen, which hosts four tab pages in a ViewPager2 above a bottom RadioGroup of
 * four buttons. initView makes this activity the only entry on ActivityStack, decides from the
 * current user's role whether SessionStore.initialized is set, and fills the pager in the same
 * order as tabButtons. Page selection checks the button at the same index, and button changes go
 * to MainTabListener. initData asks the presenter for update and user info, registers a
 * MessageListener on the shared BleClient, and may start an auto-connect scan. onDestroy removes
 * that listener again.
 */
package com.meltadex.m8.ui.main;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ui.dialog.MediaDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.list.PageAdapter;
import ble.protocol.BleClient;
import ble.protocol.MessageHandler;
import app.listener.ConfirmClickListener;
import app.listener.MessageListener;
import app.ui.common.BleAutoConnectCallback;
import app.ui.common.Releasable;
import app.contract.MainPresenter;
import app.contract.MainView;
import ui.dialog.ConfirmDialog;
import ui.dialog.TwoButtonDialog;
import ui.dialog.UpdateDialog;
import app.listener2.MainClickListener;
import app.listener2.MainDelayedAction;
import app.listener2.MainDismissListener;
import app.listener2.MainTabListener;
import app.media.ActivityStack;
import app.presenter.MainPresenterImpl;
import app.util.AppUtils;
import app.util.SessionStore;

import com.azhon.appupdate.manager.DownloadManager;
import com.clj.fastble.BleManager;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.UpdateInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

/**
 * 主页面 Activity
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {
    /**
     * 返回键点击的时间
     */
    public long lastBackPressTime = 0;
    /**
     * Built in initView with MainClickListener(this, 0) as its confirm action.
     */
    public ConfirmDialog tipDialog;
    /**
     * 首页 Fragment
     */
    public HomeFragment homeFragment;

    @BindView(R.id.viewpager)
    public ViewPager2 viewpager;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tabHome)
    public RadioButton tabHome;
    @BindView(R.id.tabHistory)
    public RadioButton tabHistory;
    @BindView(R.id.tabInstruction)
    public RadioButton tabInstruction;
    @BindView(R.id.tabSettings)
    public RadioButton tabSettings;
    public PageAdapter pagerAdapter;
    /**
     * Same order as the pages added in initView (home, history, instruction, settings), because
     * onPageSelected uses the page position as an index into this list.
     */
    public List<RadioButton> tabButtons;
    public HistoryFragment historyFragment;
    /**
     * Set in initData; onDestroy checks it for null so that it still works if initData never ran.
     */
    public BleClient bleClient;
    /**
     * Added to bleClient.packetListeners in initData; onDestroy removes this same instance, so it
     * must not be replaced in between.
     */
    public MessageHandler deviceListener;
    public DownloadManager downloadManager;
    public TwoButtonDialog dialog;
    /**
     * Index of the home page, the first fragment added in initView.
     */
    public static final int INITIAL_PAGE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    public void showUpdateInfo(UpdateInfo info) {
        // The version name is appended straight after the localized tip text, with no separator
        // added here.
        UpdateDialog updateDialog = new UpdateDialog(this, getString(R.string.text_check_new_version_tips) + info.getVersionName());
        updateDialog.setOnUpdateClickListener(new ConfirmClickListener(this, updateDialog, info));
        updateDialog.setOnDismissListener(new MainDismissListener(this, 0));
        // The user can only close the dialog through its own controls, not by tapping outside it.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    @Override
    public void initView() {
        super.initView();
        //关闭除当前页面以外的所有 Activity，只保留当前页面
        ActivityStack.getInstance();
        // The size is read once, so each entry present at this point is checked. Every non-null
        // entry other than this activity is finished. The stack is then cleared and holds only
        // this activity.
        int size = ActivityStack.activityStack.size();
        for (int i = 0; i < size; i++) {
            if (ActivityStack.activityStack.get(i) != null && this != ActivityStack.activityStack.get(i)) {
                ActivityStack.activityStack.get(i).finish();
            }
        }
        ActivityStack.activityStack.clear();
        ActivityStack.activityStack.add(this);
        // True only when a user is logged in and the role is exactly "debugger" or "reviewer"; a
        // null role gives false. SettingsFragment reads this flag to gate the long-press input
        // dialog. For these users, crash reporting is closed.
        SessionStore.initialized = SessionStore.currentUser != null && SessionStore.currentUser.getRole() != null &&
                (SessionStore.currentUser.getRole().equals("debugger") || SessionStore.currentUser.getRole().equals("reviewer"));
        if (SessionStore.initialized) {
            CrashReport.closeCrashReport();
        }
        tabButtons = Arrays.asList(tabHome, tabHistory, tabInstruction, tabSettings);
        //页面切换时更新RadioGroup的选中按钮
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Checking a child RadioButton also fires the RadioGroup's checked-change
                // listener. A page change therefore reaches MainTabListener as well.
                tabButtons.get(position).setChecked(true);
            }
        });
        //禁用用户滑动切换页面，也就是说，用户只能通过点击按钮来切换页面，不能通过滑动来切换
        viewpager.setUserInputEnabled(false);
        //设置缓存页面
        viewpager.setOffscreenPageLimit(3);
        //监听底部按钮的选中变化
        radioGroup.setOnCheckedChangeListener(new MainTabListener(this));
        // The adapter's fragments list is filled after setAdapter. Pages appear only if the list
        // is non-null.
        pagerAdapter = new PageAdapter(this);
        viewpager.setAdapter(pagerAdapter);
        //添加首页
        homeFragment = new HomeFragment();
        // Each add is skipped when the list is null. If it is present, the pages sit at positions
        // home 0, history 1, instruction 2 and settings 3.
        List<Fragment> fragments = pagerAdapter.fragments;
        if (fragments != null) {
            fragments.add(homeFragment);
        }
        //添加历史记录页
        historyFragment = new HistoryFragment();
        fragments = pagerAdapter.fragments;
        if (fragments != null) {
            fragments.add(historyFragment);
        }
        //添加使用说明页
        InstructionFragment instructionFragment = new InstructionFragment();
        fragments = pagerAdapter.fragments;
        if (fragments != null) {
            fragments.add(instructionFragment);
        }
        //添加个人中心页
        SettingsFragment settingsFragment = new SettingsFragment();
        fragments = pagerAdapter.fragments;
        if (fragments != null) {
            fragments.add(settingsFragment);
        }
        viewpager.setCurrentItem(INITIAL_PAGE);
        tipDialog = new ConfirmDialog(this);
        tipDialog.setConfirmClickListener(new MainClickListener(this, 0));
    }

    /**
     * Starts the activity with a bare intent that carries no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bleClient != null) {
            bleClient.packetListeners.remove(deviceListener);
        }
    }

    /**
     * 窗口退出事件
     */
    @Override
    public void onBackPressedSupport() {
        //两次按下返回键 在两秒之内，则退出应用
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            // Example: the first press compares against lastBackPressTime 0, so the gap is huge
            // and the else branch runs, storing the time and showing a toast. A second press 1500
            // ms later is under 2000, so the default back handling runs. If it came 2500 ms later,
            // the timer resets and the toast shows again.
            super.onBackPressedSupport();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            AppUtils.showToast(getString(R.string.text_press_backbtn_exit_app));
        }
    }

    /**
     * 蓝牙连接事件
     */
    @Override
    public void onBleConnected() {
        // The work is handed to MainDelayedAction (code 0) and run on the UI thread.
        runOnUiThread(new MainDelayedAction(this, 0));
    }

    @Override
    public void initData() {
        presenter.checkUpdate();
        presenter.getUserInfo();
        // A process-wide singleton, shared with every other user of BleClient.
        bleClient = BleClient.SingletonHolder.instance;
        deviceListener = new MessageListener(this);
        // Every call registers a new listener, and onDestroy removes only the last one stored in
        // deviceListener.
        bleClient.packetListeners.add(deviceListener);
        // The scan runs only if Bluetooth is on, no connection exists yet, and a saved device
        // address is stored.
        if (bleClient.isBluetoothEnabled() && !bleClient.isConnected2() && !SessionStore.getBleAddress().equals("")) {
            //创建一个蓝牙扫描回调
            try {
                final String loadingMessage = getString(R.string.text_ble_connecting);
                runOnUiThread(() -> {
                    // The inherited loading dialog is created once and then reused. It is shown
                    // with false as its second argument.
                    if (stateHelper == null) {
                        stateHelper = new MediaDialog(this);
                    }
                    stateHelper.showDialog(loadingMessage, false);
                });

                // Scan results go to BleAutoConnectCallback, which gets this activity.
                BleManager.getInstance().scan(new BleAutoConnectCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
