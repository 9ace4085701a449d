/*
 * Connects the feedback screen's telephone row and return button to the activity's onClick and
 * onReturnClick handlers. Both views are kept so that unbind can detach their listeners. No
 * activity fields are assigned because the activity declares no bound views. unbind may run only
 * once, and a second call throws.
 */
package com.meltadex.m8.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;
    public View hotlineView;
    public View returnView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, 2131362239, "method 'onClick'");
        hotlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The same local is reused for the return button; the first view is already saved in
        // hotlineView, so nothing is lost by overwriting it.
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
        FeedbackActivity feedbackActivity = this.target;
        if (feedbackActivity != null) {
            this.target = null;
            hotlineView.setOnClickListener(null);
            hotlineView = null;
            returnView.setOnClickListener(null);
            returnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
