/*
 * Connects RecoveryActivity to its inflated layout. The constructor finds each view under source,
 * stores it in the activity's public field, and routes clicks to onClick or onReturnClick and
 * touches to onTouch. Utils.findRequiredView throws when an id is absent, so the layout must
 * contain every id used here. unbind reverses this by nulling the fields and clearing each
 * listener; after that the activity's btnStart is null, which stopTraining checks before acting.
 */
package com.meltadex.m8.ui.recovery;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class RecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public RecoveryActivity target;

  /**
   * Views that carry listeners are kept here even when the activity has no field for them, such as
   * pause, return and the seek steppers, so unbind can remove their listeners.
   */
  public View viewBtnNext;

  public View viewBtnStart;

  public View viewBtnPause;

  public View viewBtnMinus1Seek;

  public View viewBtnPlus1Seek;

  public View viewBtnMinus5;

  public View viewBtnMinus1;

  public View viewBtnPlus1;

  public View viewBtnPlus5;

  public View viewBtnReturn;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public RecoveryActivity_ViewBinding(final RecoveryActivity target, View source) {
    this.target = target;

    View view;
    target.layoutSetting = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvPreStage = Utils.findRequiredViewAsType(source, R.id.tv_pre_stage, "field 'tvPreStage'", TextView.class);
    target.tvPreIntensity = Utils.findRequiredViewAsType(source, R.id.tv_pre_intensity, "field 'tvPreIntensity'", TextView.class);
    target.tvPreHz = Utils.findRequiredViewAsType(source, R.id.tv_pre_hz, "field 'tvPreHz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // Clicks go through DebouncingOnClickListener, which ignores a further click that arrives
    // before the previous one has settled, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIntensity = Utils.findRequiredViewAsType(source, R.id.tv_intensity, "field 'tvIntensity'", TextView.class);
    target.imgWork = Utils.findRequiredViewAsType(source, R.id.img_work, "field 'imgWork'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_minus5, "field 'btnMinus5' and method 'onTouch'");
    target.btnMinus5 = Utils.castView(view, R.id.btn_minus5, "field 'btnMinus5'", Button.class);
    viewBtnMinus5 = view;
    // The forwarded result is the activity's onTouch return value, which is always true, so these
    // buttons never also get click handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus1, "field 'btnMinus1' and method 'onTouch'");
    target.btnMinus1 = Utils.castView(view, R.id.btn_minus1, "field 'btnMinus1'", Button.class);
    viewBtnMinus1 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus1, "field 'btnPlus1' and method 'onTouch'");
    target.btnPlus1 = Utils.castView(view, R.id.btn_plus1, "field 'btnPlus1'", Button.class);
    viewBtnPlus1 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus5, "field 'btnPlus5' and method 'onTouch'");
    target.btnPlus5 = Utils.castView(view, R.id.btn_plus5, "field 'btnPlus5'", Button.class);
    viewBtnPlus5 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
    target.tvUs = Utils.findRequiredViewAsType(source, R.id.tv_us, "field 'tvUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Pause has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_pause, "method 'onClick'");
    viewBtnPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onReturnClick'");
    viewBtnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnClick();
      }
    });
    // The seek steppers likewise have no fields and share the activity's onTouch with the
    // intensity buttons.
    view = Utils.findRequiredView(source, R.id.btn_minus1_seek, "method 'onTouch'");
    viewBtnMinus1Seek = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus1_seek, "method 'onTouch'");
    viewBtnPlus1Seek = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that may still run, such as stopTraining, must check these fields for null.
    target.layoutSetting = null;
    target.seekBar = null;
    target.tvPreStage = null;
    target.tvPreIntensity = null;
    target.tvPreHz = null;
    target.btnNext = null;
    target.tvCourseName = null;
    target.tvTime = null;
    target.tvIntensity = null;
    target.imgWork = null;
    target.btnMinus5 = null;
    target.btnMinus1 = null;
    target.btnPlus1 = null;
    target.btnPlus5 = null;
    target.tvHz = null;
    target.tvUs = null;
    target.btnStart = null;

    // Listeners are removed so the views no longer call into the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnMinus5.setOnTouchListener(null);
    viewBtnMinus5 = null;
    viewBtnMinus1.setOnTouchListener(null);
    viewBtnMinus1 = null;
    viewBtnPlus1.setOnTouchListener(null);
    viewBtnPlus1 = null;
    viewBtnPlus5.setOnTouchListener(null);
    viewBtnPlus5 = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnPause.setOnClickListener(null);
    viewBtnPause = null;
    viewBtnReturn.setOnClickListener(null);
    viewBtnReturn = null;
    viewBtnMinus1Seek.setOnTouchListener(null);
    viewBtnMinus1Seek = null;
    viewBtnPlus1Seek.setOnTouchListener(null);
    viewBtnPlus1Seek = null;
  }
}
