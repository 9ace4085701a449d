/*
 * Binds the surface view after the base constructor has bound the shared views. unbind nulls it,
 * then lets the base clear the rest, and a second call throws here.
 */
package com.meltadex.m8.ui.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltadex.m8.R;
import com.meltadex.m8.view.game.CatchFishSurfaceView;

public class CatchFishGameFragment_ViewBinding extends BaseGameFragment_ViewBinding {
  public CatchFishGameFragment target;

  @UiThread
  public CatchFishGameFragment_ViewBinding(CatchFishGameFragment target, View source) {
    super(target, source);

    this.target = target;

    target.catchFishSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_catch_fish, "field 'catchFishSurfaceView'", CatchFishSurfaceView.class);
  }

  @Override
  public void unbind() {
    CatchFishGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catchFishSurfaceView = null;

    super.unbind();
  }
}
