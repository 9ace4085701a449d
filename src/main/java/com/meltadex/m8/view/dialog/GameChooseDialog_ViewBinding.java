/*
 * Assigns the three mode button fields of a GameChooseDialog from a source view, failing if an id
 * is missing or is not a Button. unbind clears those fields along with the stored target.
 */
package com.meltadex.m8.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.meltadex.m8.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GameChooseDialog_ViewBinding implements Unbinder {
  public GameChooseDialog target;

  @UiThread
  public GameChooseDialog_ViewBinding(GameChooseDialog target, View source) {
    this.target = target;

    target.btnEasy = Utils.findRequiredViewAsType(source, R.id.btn_mode_easy, "field 'btnEasy'", Button.class);
    target.btnNormal = Utils.findRequiredViewAsType(source, R.id.btn_mode_normal, "field 'btnNormal'", Button.class);
    target.btnDifficult = Utils.findRequiredViewAsType(source, R.id.btn_mode_difficult, "field 'btnDifficult'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameChooseDialog target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEasy = null;
    target.btnNormal = null;
    target.btnDifficult = null;
  }
}
