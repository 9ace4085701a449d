/*
 * Fills the activity's imgGuide field, wires its return button, and clears both on unbind. The
 * typed lookup throws if img_guide is missing or is not an ImageView. unbind works once and throws
 * on a repeat.
 */
package com.meltadex.m8.ui.instruction;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class QuickUseGuideActivity_ViewBinding implements Unbinder {
    public QuickUseGuideActivity target;

    public View viewReturn;

    @UiThread
    public QuickUseGuideActivity_ViewBinding(final QuickUseGuideActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step, and the description string appears in the error if the view
        // is absent or has another class.
        target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'onReturnClick'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable, so its field can still be cleared after
        // this.target is nulled.
        QuickUseGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGuide = null;

        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
