/*
 * Attaches debouncing click listeners to InstructionFragment's two buttons and forwards both to
 * its onClick(View). The fragment has no bound fields, so only the listeners are set up and torn
 * down. unbind throws IllegalStateException if target is already null.
 */
package com.meltadex.m8.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class InstructionFragment_ViewBinding implements Unbinder {
  public InstructionFragment target;

  public View viewInstructionNote;

  public View viewQuickGuide;

  @UiThread
  public InstructionFragment_ViewBinding(final InstructionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_instruction_note is not in source; the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_instruction_note, "method 'onClick'");
    viewInstructionNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quick_guide, "method 'onClick'");
    viewQuickGuide = view;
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
    InstructionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The stored views are the only references kept to the buttons, and they are used here to
    // remove the listeners.
    viewInstructionNote.setOnClickListener(null);
    viewInstructionNote = null;
    viewQuickGuide.setOnClickListener(null);
    viewQuickGuide = null;
  }
}
