/*
 * Drives a profile form that either registers a new account or edits the signed-in user, chosen by
 * the intent's "type" extra (0 registers, 1 edits). initView fills the form and the birthday
 * calendar from the intent or SessionStore.currentUser. One onClick handler then serves three
 * views: a date picker that writes yyyy-MM-dd text into the disabled birthday field, a
 * PictureSelector gallery that stores the picked image in avatarFile, and a submit button that
 * validates the fields and hands them to the presenter. Results come back through onRegistered and
 * onUserInfoChanged. The birthday text and avatarFile are the state shared between the pickers and
 * the submit step.
 */
package com.meltadex.m8.ui.user;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import account.FocusHideKeyboardListener;

import app.account.PermissionRequestClickListener;
import app.account.UserInfoPresenter;
import app.account.UserInfoPresenterImpl;
import app.account.UserInfoView;
import app.listener.ConfirmClickListener;
import app.media.GlideCropEngine;
import app.media.ImageLoadEngine;
import app.media.LubanCompressEngine;
import app.ui.common.Releasable;
import ui.dialog.TwoButtonDialog;
import app.util.AppUtils;
import app.util.SessionStore;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.User;
import com.meltadex.m8.ui.main.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class UserInfoActivity extends BaseMvpActivity<UserInfoView> implements UserInfoPresenter {

    /**
     * Default for the "type" extra, so an intent without it opens the registration form; edit mode
     * is the literal 1 tested in initView and onClick.
     */
    public static final int TYPE_REGISTER = 0;//注册
    /**
     * Read once in initView; a value other than 0 or 1 loads no data and makes submit stop after
     * the name and birthday checks.
     */
    public int type;//类型
    /**
     * Starts at the current time and is replaced in initView when the birthday text parses; the
     * picker opens on it, but a choice in the picker only changes edtBirthday's text, not this
     * calendar.
     */
    public Calendar birthdayCalendar = Calendar.getInstance();
    @BindView(com.meltadex.m8.R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(com.meltadex.m8.R.id.edt_user_name)
    public EditText edtUserName;
    @BindView(com.meltadex.m8.R.id.edt_birthday)
    public EditText edtBirthday;
    @BindView(com.meltadex.m8.R.id.llt_password)
    public View lltPassword;
    @BindView(com.meltadex.m8.R.id.edt_confirm_password)
    public EditText edtConfirmPassword;
    @BindView(com.meltadex.m8.R.id.edt_password)
    public EditText edtPassword;

    /**
     * Set only in edit mode, from SessionStore.currentUser; submit clones it rather than changing
     * it in place.
     */
    public User user;
    public InputMethodManager inputMethodManager;
    /**
     * Set only in register mode, from the intent's "telephone" extra, and sent with registerUser.
     */
    public String telephone;

    /**
     * 当前头像地址
     */
    public File avatarFile;

    @Override
    public UserInfoView createPresenter() {
        // Hands this activity to UserInfoPresenterImpl; the onRegistered and onUserInfoChanged
        // overrides below are where its results arrive.
        return new UserInfoPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return 2131558449;
    }


    /**
     * Gives the field its own FocusHideKeyboardListener built on this activity; initView calls it
     * for all four text fields.
     */
    public void bindFocusListener(EditText edt) {
        edt.setOnFocusChangeListener(new FocusHideKeyboardListener(this));
    }

    @Override
    public void onRegistered(boolean success) {
        // Only a successful registration moves on to MainActivity; on failure the form stays open.
        if (success) {
            MainActivity.start(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        bindFocusListener(edtUserName);
        bindFocusListener(edtBirthday);
        bindFocusListener(edtPassword);
        bindFocusListener(edtConfirmPassword);

        //获取type
        type = getIntent().getIntExtra("type", TYPE_REGISTER);
        if (type == TYPE_REGISTER) {
            //当前是注册，获取手机号
            telephone = getIntent().getStringExtra("telephone");
            // The password block is shown only for registration, since the edit path sends no
            // password.
            lltPassword.setVisibility(View.VISIBLE);

        } else if (type == 1) {
            // Edit mode requires SessionStore.currentUser to be non-null, because its name and
            // birthday are read right away to prefill the form.
            user = SessionStore.currentUser;
            edtUserName.setText(user.getUserName());
            edtBirthday.setText(user.getBirthday());

            lltPassword.setVisibility(View.GONE);

            //显示当前头像
            if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                Glide.with(this).load(user.getAvatar()).into(imgAvatar);
            }
        }
        // Disabled so the birthday is never typed by hand; only the date picker writes it, which
        // keeps the yyyy-MM-dd form parsed just below.
        edtBirthday.setEnabled(false);
        if (!TextUtils.isEmpty(edtBirthday.getText().toString())) {
            // Expects yyyy-MM-dd: "1990-05-17" splits into 1990, 05 and 17, and 05 becomes month 4
            // for Calendar. Text with fewer than three parts, or a part that is not a number,
            // throws here.
            String[] parts = edtBirthday.getText().toString().split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]) - 1;//数据库里面储存的时间是从1开始，picker是从0开始
            int day = Integer.parseInt(parts[2]);
            birthdayCalendar.set(year, month, day);
        }
    }

    @Override
    public void onUserInfoChanged(boolean success) {
        // Only success shows a toast; a failed change produces nothing here.
        if (success) {
            AppUtils.showToast(getString(2131886607));
        }
    }

    /**
     * One handler serves three views and the switch below tells them apart by id: 2131362567 opens
     * the date picker and 2131361922 submits the form.
     */
    @OnClick({com.meltadex.m8.R.id.img_avatar, 2131362567, 2131361922})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362567: {
                // The range runs from 1 January 1900 up to the moment of the click, so a future
                // birthday cannot be chosen.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> edtBirthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)))
                        .setTimeSelectChangeListener(date -> {

                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setItemVisibleCount(6)
                        .setLineSpacingMultiplier(2.0f)
                        .isAlphaGradient(true)
                        .setTitleText("").setTitleSize(16)
                        .setSubCalSize(16).setContentTextSize(20)
                        .setRangDate(startDate, endDate)//限制范围
                        .setDate(birthdayCalendar)
                        .build();
                // The picker opens on birthdayCalendar, which is the birthday parsed in initView,
                // or today when none was set, and writes its choice in the same yyyy-MM-dd form
                // that initView parses.
                pvTime.show();
            }
            break;
            // Opens the gallery for images only, styled below, limited to one pick that returns at
            // once.
            case com.meltadex.m8.R.id.img_avatar: {
                //选择头像

                // 创建一个自定义配置项对象
                PictureSelectionModel model = PictureSelector.create((Context) this)
                        .openGallery(SelectMimeType.ofImage());
                PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                // 创建主列表Adapter自定义样式配置
                SelectMainStyle mainStyle = new SelectMainStyle();
                mainStyle.setSelectNumberStyle(true);// 是否使用QQ样式选择图片样式
                mainStyle.setPreviewSelectNumberStyle(false);// 预览界面选择按钮是否使用QQ样式
                mainStyle.setPreviewDisplaySelectGallery(true);// 预览界面是否显示底部已选列表
                mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);// 图片选择样式
                mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);// 预览界面图片选择样式
                mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);// 完成按钮样式
                mainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));// 完成按钮文字颜色
                mainStyle.setSelectNormalText(getString(R.string.ps_send));// 文本
                mainStyle.setAdapterPreviewGalleryBackgroundResource(2131231102);// 预览界面底部列表背景样式
                mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52));// 预览界面底部列表条目大小
                mainStyle.setPreviewSelectText(getString(R.string.ps_select));// 预览界面选择按钮文字
                mainStyle.setPreviewSelectTextSize(14);// 预览界面选择按钮文字大小
                mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, 2131099907));// 预览界面选择按钮文字颜色
                mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6));// 预览界面选择按钮marginRight
                mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);// 选择文字背景样式
                mainStyle.setSelectText(getString(R.string.ps_send_num));// 文本
                mainStyle.setSelectTextColor(ContextCompat.getColor(this, 2131099907));// 图片选择数字文本颜色
                mainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, 2131099886));// 列表背景颜色
                mainStyle.setCompleteSelectRelativeTop(true);// 完成按钮是否与标题栏平行
                mainStyle.setPreviewSelectRelativeBottom(true);// 选择按钮是否平行于预览界面底部
                mainStyle.setAdapterItemIncludeEdge(false);// 是否显示条目边缘

                // 头部TitleBar 风格
                TitleBarStyle titleBarStyle = new TitleBarStyle();
                titleBarStyle.setHideCancelButton(true);// 是否隐藏取消按钮
                titleBarStyle.setAlbumTitleRelativeLeft(true);// 相册标题是否居左显示
                titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);// 相册标题背景样式
                titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);// 右侧标题剪头图标
                titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);// 预览界面左侧返回箭头

                // 底部NavBar 风格
                BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
                bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));// 底部预览栏背景色
                bottomNavBarStyle.setBottomPreviewNormalText(getString(2131886467));// 底部预览按钮名字
                bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, 2131099879));
                bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
                bottomNavBarStyle.setCompleteCountTips(false);// 是否显示已选数量提示
                bottomNavBarStyle.setBottomPreviewSelectText(getString(2131886469));// 预览文字
                bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, 2131099907));

                // 把配置的各种风格传入
                selectorStyle.setTitleBarStyle(titleBarStyle);
                selectorStyle.setBottomBarStyle(bottomNavBarStyle);
                selectorStyle.setSelectMainStyle(mainStyle);
                model.setSelectorUIStyle(selectorStyle)
                        .setImageEngine(ImageLoadEngine.Holder.INSTANCE)// 图片加载引擎
                        .setCropEngine(new GlideCropEngine(null))// 图片裁剪引擎
                        .setCompressEngine(new LubanCompressEngine(null))// 压缩引擎
                        .isPageSyncAlbumCount(true)// 相册列表是否需要同步刷新主体数量
                        .setSelectionMode(1)// 单选
                        .isDisplayTimeAxis(true)// 是否显示时间轴效果
                        .isPageStrategy(true)// 是否开启分页策略
                        .isDisplayCamera(true)// 是否显示拍照按钮
                        .isFastSlidingSelect(false)// 是否开启滑动选择
                        .isPreviewFullScreenMode(true)// 预览时是否全屏
                        .isPreviewZoomEffect(true)// 预览缩放效果
                        .isPreviewImage(true)// 是否可预览图片
                        .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                        .isDirectReturnSingle(true)// 单选模式下直接返回
                        .setMaxSelectNum(1);// 最大图片选择数量
                // Replaces the selector's own permission handling with a tip dialog shown before
                // each request.
                model.setPermissionsInterceptListener(new PermissionInterceptListener() {

                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionNames, OnRequestPermissionListener call) {
                        // With no host activity to show a dialog on, or no names to ask for, the
                        // request is reported as denied right away.
                        if (fragment.getActivity() == null || permissionNames.length == 0) {
                            call.onCall(permissionNames, false);
                            return;
                        }

                        String showPermissionTip;
                        String toastPermissionTip;
                        // Only the first name picks the texts: a CAMERA request gets the camera
                        // tip pair, any other request gets the second pair.
                        boolean isCamera = permissionNames[0].equals(Manifest.permission.CAMERA);
                        if (isCamera) {
                            showPermissionTip = getString(2131886404);
                            toastPermissionTip = getString(2131886403);
                        } else {
                            showPermissionTip = getString(2131886407);
                            toastPermissionTip = getString(2131886406);
                        }
                        //申请权限
                        TwoButtonDialog dialog = new TwoButtonDialog(fragment.getActivity(), showPermissionTip, toastPermissionTip, getString(2131886405), getString(2131886185));
                        // Here this is the anonymous listener, not the activity; confirm goes to
                        // PermissionRequestClickListener and cancel to ConfirmClickListener, and
                        // each of them gets call and the dialog.
                        dialog.setConfirmClickListener(new PermissionRequestClickListener(this, fragment, permissionNames, call, dialog));
                        dialog.setCancelClickListener(new ConfirmClickListener(call, permissionNames, dialog));
                        dialog.show();

                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionNames) {
                        // Always false, so the selector is told on every check that the
                        // permissions are not held.
                        return false;
                    }
                });
                model.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        // Single selection with a maximum of one and direct return makes the first
                        // entry the picked image; avatarFile keeps it until the next submit.
                        avatarFile = new File(result.get(0).getAvailablePath());
                        // The preview load is posted with runOnUiThread, so it runs on the UI
                        // thread whatever thread delivers the result.
                        runOnUiThread(() -> {
                            Glide.with(imgAvatar)
                                    .load(result.get(0).getAvailablePath())
                                    .into(imgAvatar);
                        });

                    }

                    // Cancelling leaves any earlier avatarFile in place, so a previous pick is
                    // still sent on submit.
                    @Override
                    public void onCancel() {

                    }
                });
            }
            break;
            case 2131361922: {
                // Checks run in order and stop at the first failure with a toast: name, then
                // birthday, then for registration the password length, its strength and the
                // confirmation.
                if (edtUserName.getText().toString().length() == 0) {
                    AppUtils.showToast(getString(2131886599));
                    return;
                }
                if (edtBirthday.getText().toString().length() == 0) {
                    AppUtils.showToast(getString(2131886594));
                    return;
                }
                if (type == TYPE_REGISTER) {
                    // A password under 8 characters and one that fails isStrongPassword show the
                    // same message.
                    if (edtPassword.getText().toString().length() < 8) {
                        AppUtils.showToast(getString(2131886600));
                        return;
                    }
                    if (AppUtils.isStrongPassword(edtPassword.getText().toString()) == false) {
                        AppUtils.showToast(getString(2131886600));
                        return;
                    }
                    if (edtConfirmPassword.getText().toString().equals(edtPassword.getText().toString()) == false) {
                        AppUtils.showToast(getString(2131886610));
                        return;
                    }

                    // Only the md5 of the password is sent; avatarFile is still null here when no
                    // image was picked.
                    presenter.registerUser(telephone, edtUserName.getText().toString(), edtBirthday.getText().toString(), AppUtils.md5(edtPassword.getText().toString()), avatarFile);
                } else if (type == 1) {
                    try {
                        // Edits go to a clone, so the User held by SessionStore keeps its old name
                        // and birthday here.
                        User newUser = user.clone();
                        newUser.setUserName(edtUserName.getText().toString());
                        newUser.setBirthday(edtBirthday.getText().toString());
                        presenter.changeUserInfo(newUser, avatarFile);
                    } catch (CloneNotSupportedException e) {
                    }


                }
            }
            break;
        }
    }

    @OnClick(2131361947)
    public void onReturnClick() {
        // The return button hands off to the base class's onBackPressedSupport.
        super.onBackPressedSupport();
    }

    /**
     * Asks for the camera or storage permission behind a tip dialog before PictureSelector uses it.
     */
    public interface PermissionInterceptListener extends OnPermissionsInterceptListener {
    }
}
