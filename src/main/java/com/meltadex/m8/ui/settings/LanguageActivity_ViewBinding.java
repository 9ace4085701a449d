/*
 * Finds the language list and the save and return controls inside the source view, assigns the
 * RecyclerView to the activity, and forwards clicks to onClick and onReturnClick. The views that
 * carry listeners are kept in fields so unbind can detach them. unbind also clears the activity's
 * list field and throws if the target was already cleared.
 */
package com.meltadex.m8.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
    public LanguageActivity target;
    public View confirmView;
    public View returnView;

    @UiThread
    public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
        this.target = target;
        // The lookup is required, so a missing id makes binding fail at once instead of leaving
        // rcvLanguage null.
        target.rcvLanguage = Utils.findRequiredViewAsType(source, 2131362385, "field 'rcvLanguage'", RecyclerView.class);
        View view = Utils.findRequiredView(source, 2131362615, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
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
        LanguageActivity languageActivity = this.target;
        if (languageActivity != null) {
            this.target = null;
            languageActivity.rcvLanguage = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            returnView.setOnClickListener(null);
            returnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
