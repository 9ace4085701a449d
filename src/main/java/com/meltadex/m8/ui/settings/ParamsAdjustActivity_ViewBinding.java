/*
 * Binds the parameter screen. The number field and the change button are stored on the activity,
 * the change button forwards clicks to onChangeClick, and the return button forwards to
 * onReturnClick. unbind clears both activity fields and detaches both listeners. A second call
 * throws because the target is cleared first.
 */
package com.meltadex.m8.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParamsAdjustActivity_ViewBinding implements Unbinder {
    public ParamsAdjustActivity target;
    public View changeView;
    public View returnView;

    @UiThread
    public ParamsAdjustActivity_ViewBinding(final ParamsAdjustActivity target, View source) {
        this.target = target;
        target.edtAssess = Utils.findRequiredViewAsType(source, 2131362048, "field 'edtAssess'", EditText.class);
        // One lookup serves both the btnChange field and the click handler, so the view is fetched
        // once and castView then checks that it is a Button.
        View view = Utils.findRequiredView(source, 2131361920, "field 'btnChange' and method 'onChangeClick'");
        target.btnChange = Utils.castView(view, 2131361920, "field 'btnChange'", Button.class);
        // changeView refers to the same object as target.btnChange. It is held separately so
        // unbind can still remove the listener after the activity field is cleared.
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeClick();
            }
        });
        view = Utils.findRequiredView(source, 2131361947, "method 'onReturnClick'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParamsAdjustActivity adjustActivity = this.target;
        if (adjustActivity != null) {
            this.target = null;
            adjustActivity.edtAssess = null;
            adjustActivity.btnChange = null;
            changeView.setOnClickListener(null);
            changeView = null;
            returnView.setOnClickListener(null);
            returnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
