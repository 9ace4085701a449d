/*
 * Base screen for the app, setting up each activity in a fixed order. attachBaseContext applies
 * the saved language. onCreate then does one of two things: when SessionStore.redirectToLogin is
 * set, it sends non-login screens to login and stops; otherwise it styles the status bar, adds the
 * activity to ActivityStack, registers ConnectionReceiver, inflates getLayoutId, binds views, and
 * calls initView then initData. onResume wires the optional connect button, ConnectionReceiver
 * swaps its icon and calls onBleConnected, and onDestroy undoes the receiver, binding and stack
 * entry.
 */
package com.meltadex.m8.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ble.protocol.BleClient;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.utils.LanguageUtils;

import app.ui.common.ActionClickListener;
import app.ui.common.DialogRunnable;

import ui.dialog.LoadingDialog;
import ui.dialog.MediaDialog;

import java.util.Locale;
import java.util.Objects;
import java.util.Stack;

import me.yokeyword.fragmentation.SupportActivity;

import app.media.ActivityStack;
import app.media.LoginRedirector;

import app.util.SessionStore;

@SuppressWarnings("unused")
public abstract class BaseActivity extends SupportActivity {

    /**
     * refreshView hands this flag to DialogRunnable, while updateView passes 1 instead, so the two
     * methods differ only in this value.
     */
    public static final int DEFAULT_FLAG = 0;

    public Unbinder unbinder;
    public MediaDialog stateHelper;
    public LoadingDialog deviceHelper;
    /**
     * Created after the redirect check, so both this and unbinder stay null on the redirect path;
     * onDestroy checks both before releasing them.
     */
    public ConnectionReceiver connectReceiver;

    /**
     * findViewById gives null when the layout lacks this view, so every use of the button checks
     * for null first.
     */
    public Button connectButton;

    public abstract int getLayoutId();

    public void initData() {

    }

    /**
     * 在UI线程执行
     * ---
     * Run in UI thread
     */
    public void refreshView() {
        // Each call builds a fresh DialogRunnable; runOnUiThread runs it at once when already on
        // the UI thread and posts it otherwise.
        runOnUiThread(new DialogRunnable(this, BaseActivity.DEFAULT_FLAG));
    }


    @Override
    public void attachBaseContext(Context context) {
        // app语言偏好
        String language = SessionStore.getLanguage(true);
        // 根据设置的语言跟随系统或者选择语言
        if (!TextUtils.isEmpty(language) && !"auto".equals(language)) {
            // An empty value, "auto", or a code missing from LOCALE_BY_CODE leaves the context
            // unchanged, so the system locale applies.
            Locale targetLocale = LanguageUtils.LOCALE_BY_CODE.get(language);
            if (targetLocale != null) {
                //单独修改应用语言
                Configuration configuration = context.getResources().getConfiguration();
                configuration.setLocale(targetLocale);
                context = context.createConfigurationContext(configuration);
            }
        }
        super.attachBaseContext(context);
    }

    public void initView() {
        // 连接按钮 (可选)
        connectButton = findViewById(R.id.btnVisualBleConnect);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the flag is set, non-login screens redirect; creating a login screen clears it, so
        // screens opened afterwards build normally.
        if (!(this instanceof LoginActivity)) {
            // 非登录界面, 标记置位时跳转并结束初始化
            if (SessionStore.redirectToLogin) {
                // Returning here skips everything below, including setContentView, receiver
                // registration and the stack entry.
                LoginRedirector.startLoginDelayed(this, 0L, false);
                return;
            }
        } else {
            // 登录界面, 禁用自动登录重定向
            SessionStore.redirectToLogin = false;
        }
        // 状态栏透明
        Window window = getWindow();
        // With the translucent flag cleared and bar backgrounds drawn, setStatusBarColor takes
        // effect; colour 0 is transparent, and the layout flags let content sit under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.setStatusBarColor(0);
        boolean isNight = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        // Rereads the flags just set so that only the light-status-bar bit changes; that bit needs
        // API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 夜间模式用浅色状态栏文字, 否则用深色
            int uiVisibility = window.getDecorView().getSystemUiVisibility();
            uiVisibility = isNight ? uiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : uiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(uiVisibility);
        }
        // 记录管理
        ActivityStack.getInstance();
        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(this);
        // BLE状态接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meltadex.m8.BLE_CONNECT");
        intentFilter.addAction("com.meltadex.m8.BLE_DISCONNECT");
        connectReceiver = new ConnectionReceiver();
        registerReceiver(connectReceiver, intentFilter);
        // 布局处理
        setContentView(getLayoutId());
        // Binding needs the inflated views, and initView runs before initData, so
        // BaseMvpActivity's presenter creation happens before initData.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // 绑定连接按钮 (若存在)
        if (connectButton != null) {
            connectButton.setOnClickListener(new ActionClickListener(this));
            // The icon is only set to connected here and never reset, so a disconnect shows only
            // through the receiver.
            if (BleClient.SingletonHolder.instance.isConnected2()) {
                // 已连接则设为连接状态图标
                connectButton.setBackgroundResource(R.drawable.ic_visual_ble_c);
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 注销蓝牙通道广播接收器 (提前跳转时未注册)
        if (connectReceiver != null) {
            unregisterReceiver(connectReceiver);
        }
        // ButterKnife
        if (unbinder != null) {
            unbinder.unbind();
        }
        // 记录管理
        ActivityStack.getInstance();
        ActivityStack.activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * BLE连接成功 (并不作为必须重写的方法)
     * ---
     * BLE connection succeeded (and is not a required rewrite method)
     */
    public void onBleConnected() {
    }

    /**
     * 在UI线程执行
     * ---
     * Run in UI thread
     */
    public void updateView() {
        runOnUiThread(new DialogRunnable(this, 1));
    }

    /**
     * BLE连接状态广播接收器
     * ---
     * Receiver for BLE connection state broadcasts
     */
    public class ConnectionReceiver extends BroadcastReceiver {
        /**
         * Registered without a handler, so this runs on the main thread; an intent with no action
         * makes requireNonNull throw, and any other action does nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.meltadex.m8.BLE_DISCONNECT":
                    // 更新蓝牙连接按钮状态
                    if (connectButton != null) {
                        connectButton.setBackgroundResource(R.drawable.ic_visual_ble_d);
                    }
                    break;
                // The icon changes before onBleConnected, so an override already sees the new
                // state.
                case "com.meltadex.m8.BLE_CONNECT":
                    // 更新蓝牙连接按钮状态
                    if (connectButton != null) {
                        connectButton.setBackgroundResource(R.drawable.ic_visual_ble_c);
                    }
                    // 更新连接信息 (子类可覆写该方法)
                    onBleConnected();
                    break;
            }
        }
    }

}
