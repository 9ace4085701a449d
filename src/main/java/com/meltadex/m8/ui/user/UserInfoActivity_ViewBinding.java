/*
 * Connects UserInfoActivity's annotated fields and click handlers to the view tree under source.
 * The constructor looks up each required view, casts and assigns the typed ones to the activity's
 * fields, and installs debouncing click listeners that call onClick or onReturnClick. onClick
 * receives the clicked view and tells its three sources apart by id. The view fields keep the
 * clickable views so that unbind can remove their listeners, and unbind may run only once.
 */
package com.meltadex.m8.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltadex.m8.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a second unbind sees null here and throws.
   */
  public UserInfoActivity target;

  /**
   * The four view fields hold the click sources only so unbind can detach their listeners; the
   * img_avatar view is stored in view2131362161.
   */
  public View view2131362161;

  public View view2131362567;

  public View view2131361922;

  public View view2131361947;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // img_avatar is both a bound field and a click source, so one lookup serves both;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view2131362161 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    target.edtBirthday = Utils.findRequiredViewAsType(source, R.id.edt_birthday, "field 'edtBirthday'", EditText.class);
    target.lltPassword = Utils.findRequiredView(source, R.id.llt_password, "field 'lltPassword'");
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    // These two views are click sources only, not fields, and both go to the same onClick as the
    // avatar.
    view = Utils.findRequiredView(source, 2131362567, "method 'onClick'");
    view2131362567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131361922, "method 'onClick'");
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131361947, "method 'onReturnClick'");
    view2131361947 = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later call fail the null check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the unbound views.
    target.imgAvatar = null;
    target.edtUserName = null;
    target.edtBirthday = null;
    target.lltPassword = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;

    // Removing each listener breaks the view's reference back to this binding and, through it, to
    // the activity.
    view2131362161.setOnClickListener(null);
    view2131362161 = null;
    view2131362567.setOnClickListener(null);
    view2131362567 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
  }
}
