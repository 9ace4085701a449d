/*
 * Connects the chooser's three buttons to the activity's handlers and removes those connections on
 * unbind. The constructor needs the inflated layout, because each required lookup throws when its
 * id is missing. unbind works once, and a second call throws because target is already null.
 */
package com.meltadex.m8.ui.game;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class GameChooseActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it; unbind treats null as its sign that the
     * bindings were already cleared.
     */
    public GameChooseActivity target;

    /**
     * These three view fields are kept only so unbind can detach their listeners.
     */
    public View viewGameZero;
    public View viewGameOne;
    public View viewReturn;

    @UiThread
    public GameChooseActivity_ViewBinding(final GameChooseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_game_zero, "method 'onClick'");
        viewGameZero = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap starts GameTrainActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_game_one, "method 'onClick'");
        viewGameOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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


        // Clearing the listeners drops the anonymous listeners' references to the activity.
        viewGameZero.setOnClickListener(null);
        viewGameZero = null;
        viewGameOne.setOnClickListener(null);
        viewGameOne = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
