/*
 * Fills LoginActivity's nine view fields from the inflated layout, routes six clickable views to
 * its single onClick, and reverses all of this in unbind. Each lookup throws if its id is missing,
 * and typed lookups also throw on a different view class, so the layout must match these ids and
 * types. A view that is both a field and a click source is looked up once, cast, and then given a
 * listener. unbind works once and throws on a second call.
 */
package com.meltadex.m8.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * unbind uses null here as its only marker that the bindings were already cleared.
     */
    public LoginActivity target;

    /**
     * These six holders exist only so unbind can detach the click listeners. Views bound purely as
     * fields need no holder.
     */
    public View viewPasswordState;
    public View viewGetVerifyCode;
    public View viewLoginWay;
    public View viewForgetPassword;
    public View viewLogin;
    public View viewCheckTip;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.edtTelephone = Utils.findRequiredViewAsType(source, R.id.edt_telephone, "field 'edtTelephone'", EditText.class);
        target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtVerifyCode'", EditText.class);
        target.lltVerifyCode = Utils.findRequiredViewAsType(source, R.id.llt_code, "field 'lltVerifyCode'", LinearLayout.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        // One lookup serves both the field and the click. castView turns the same View into a
        // Button and throws if it is another class.
        view = Utils.findRequiredView(source, R.id.btn_password_state, "field 'btnPasswordState' and method 'onClick'");
        target.btnPasswordState = Utils.castView(view, R.id.btn_password_state, "field 'btnPasswordState'", Button.class);
        viewPasswordState = view;
        // Each listener forwards the clicked view itself, so onClick can branch on its id.
        // Debouncing ignores a second tap that arrives before it re-enables, so a double tap on a
        // button is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lltPassword = Utils.findRequiredViewAsType(source, R.id.llt_password, "field 'lltPassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetVerifyCode' and method 'onClick'");
        target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetVerifyCode'", TextView.class);
        viewGetVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_way, "field 'tvLoginWay' and method 'onClick'");
        target.tvLoginWay = Utils.castView(view, R.id.tv_login_way, "field 'tvLoginWay'", TextView.class);
        viewLoginWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkbox gets no listener. LoginActivity only reads isChecked when login is pressed.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_tip, "method 'onClick'");
        viewCheckTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target is set to null.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so any code that runs later must
        // not rely on them.
        target.edtTelephone = null;
        target.edtVerifyCode = null;
        target.lltVerifyCode = null;
        target.edtPassword = null;
        target.btnPasswordState = null;
        target.lltPassword = null;
        target.tvGetVerifyCode = null;
        target.tvLoginWay = null;
        target.checkBox = null;

        // Detaching each listener drops its reference to the activity.
        viewPasswordState.setOnClickListener(null);
        viewPasswordState = null;
        viewGetVerifyCode.setOnClickListener(null);
        viewGetVerifyCode = null;
        viewLoginWay.setOnClickListener(null);
        viewLoginWay = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewCheckTip.setOnClickListener(null);
        viewCheckTip = null;
    }
}
