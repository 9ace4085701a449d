/*
 * Looks up the recovery-choice screen's views inside a source view, stores the list container and
 * both RecyclerViews on the activity, and wires two buttons to the activity's enter and return
 * handlers. The constructor must run before the activity reads those fields. unbind releases
 * everything in one pass, and a second call fails because the activity reference is cleared first.
 */
package com.meltadex.m8.ui.recovery;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecoveryChooseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; its null state is what marks the bindings as already cleared.
     */
    public RecoveryChooseActivity activity;
    public View enterView;
    public View returnView;

    @UiThread
    public RecoveryChooseActivity_ViewBinding(final RecoveryChooseActivity activity, View source) {
        this.activity = activity;
        activity.lltBefore = Utils.findRequiredViewAsType(source, 2131362237, "field 'lltBefore'", LinearLayout.class);
        activity.rcvDescription = Utils.findRequiredViewAsType(source, 2131362389, "field 'rcvDescription'", RecyclerView.class);
        activity.rcvChoose = Utils.findRequiredViewAsType(source, 2131362388, "field 'rcvChoose'", RecyclerView.class);
        // Kept in a field rather than only a local so unbind can later detach its click listener.
        View view = Utils.findRequiredView(source, 2131362222, "method 'onEnterClick'");
        this.enterView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onEnterClick();
            }
        });
        View view2 = Utils.findRequiredView(source, 2131361947, "method 'onReturnClick'");
        this.returnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onReturnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoveryChooseActivity recoveryActivity = this.activity;
        if (recoveryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared first, so a repeated unbind stops at the exception
            // above and never reaches the already nulled view fields.
            this.activity = null;
            recoveryActivity.lltBefore = null;
            recoveryActivity.rcvDescription = null;
            recoveryActivity.rcvChoose = null;
            this.enterView.setOnClickListener(null);
            this.enterView = null;
            this.returnView.setOnClickListener(null);
            this.returnView = null;
        }
    }
}
