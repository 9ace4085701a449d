/*
 * Binds HomeFragment's four entry buttons to its onClick(View) through debouncing listeners.
 * btn_game is also stored in the fragment's btnGame field so initView can hide it. The view*
 * fields keep each clickable view so unbind can detach its listener. unbind nulls btnGame and
 * target, and it throws IllegalStateException on a repeated call.
 */
package com.meltadex.m8.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View viewGame;

  public View viewAssess;

  public View viewRecovery;

  public View viewTrain;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_game, "field 'btnGame' and method 'onClick'");
    // btn_game is the only one of the four buttons kept in a fragment field; it is assigned
    // without a cast because the field is a plain View.
    target.btnGame = view;
    viewGame = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assess, "method 'onClick'");
    viewAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recovery, "method 'onClick'");
    viewRecovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_train, "method 'onClick'");
    viewTrain = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // btnGame is cleared first, then each stored view loses its listener.
    target.btnGame = null;

    viewGame.setOnClickListener(null);
    viewGame = null;
    viewAssess.setOnClickListener(null);
    viewAssess = null;
    viewRecovery.setOnClickListener(null);
    viewRecovery = null;
    viewTrain.setOnClickListener(null);
    viewTrain = null;
  }
}
