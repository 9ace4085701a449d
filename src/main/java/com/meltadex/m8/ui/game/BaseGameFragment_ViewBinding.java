/*
 * Binds BaseGameFragment's six view fields and routes its taps. tv_mode, btn_start and btn_pause
 * all call onClick(View), which branches on the view id. A long press on countdown_time toggles
 * the tip. Subclass bindings run this constructor first and then bind their own views. Their
 * unbind clears their own field before calling this unbind.
 */
package com.meltadex.m8.ui.game;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class BaseGameFragment_ViewBinding implements Unbinder {
  public BaseGameFragment target;

  public View modeView;

  public View countdownView;

  public View startView;

  public View returnView;

  public View pauseView;

  @UiThread
  public BaseGameFragment_ViewBinding(final BaseGameFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onClick'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.seekBarImitate = Utils.findRequiredViewAsType(source, R.id.seekBar_imitate, "field 'seekBarImitate'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.countdown_time, "field 'tvCountdown' and method 'onLongClick'");
    target.tvCountdown = Utils.castView(view, R.id.countdown_time, "field 'tvCountdown'", TextView.class);
    countdownView = view;
    // The long-press listener is not debounced. It returns true to consume the event.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_return and btn_pause are bound for their methods only, with no field, so only the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onReturnClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pause, "method 'onClick'");
    pauseView = view;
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
    BaseGameFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMode = null;
    target.tvScore = null;
    target.tvTip = null;
    target.seekBarImitate = null;
    target.tvCountdown = null;
    target.btnStart = null;

    modeView.setOnClickListener(null);
    modeView = null;
    countdownView.setOnLongClickListener(null);
    countdownView = null;
    startView.setOnClickListener(null);
    startView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
  }
}
