/*
 * Binds the subclass's surface view after the base constructor has bound the shared views. It
 * keeps its own typed target so unbind can null the subclass field before super.unbind clears the
 * rest.
 */
package com.meltadex.m8.ui.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltadex.m8.R;
import com.meltadex.m8.view.game.BearFruitSurfaceView;

public class BearFruitGameFragment_ViewBinding extends BaseGameFragment_ViewBinding {
  public BearFruitGameFragment target;

  @UiThread
  public BearFruitGameFragment_ViewBinding(BearFruitGameFragment target, View source) {
    super(target, source);

    this.target = target;

    target.fruitSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_bear_fruit, "field 'fruitSurfaceView'", BearFruitSurfaceView.class);
  }

  @Override
  public void unbind() {
    BearFruitGameFragment target = this.target;
    // A second unbind throws here first, before reaching the base check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fruitSurfaceView = null;

    super.unbind();
  }
}
