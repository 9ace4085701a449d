/*
 * Connects the note screen's return button to onReturnClick and disconnects it on unbind. The
 * lookup throws if the layout has no btn_return. unbind works once and throws on a repeat because
 * target is then null.
 */
package com.meltadex.m8.ui.instruction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class InstructionNoteActivity_ViewBinding implements Unbinder {
    public InstructionNoteActivity target;

    public View viewReturn;

    @UiThread
    public InstructionNoteActivity_ViewBinding(final InstructionNoteActivity target, View source) {
        this.target = target;

        View view;
        // The description string only labels this binding in the exception raised when the view is
        // absent.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Detaching the listener drops the anonymous listener's reference to the activity.
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
