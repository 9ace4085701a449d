/*
 * Hides the soft keyboard when a view loses focus, on one of six screens. Each constructor
 * overload stores its screen in target and records a matching kind number from 0 to 5.
 * onFocusChange switches on kind, casts target back to that screen type and uses the screen's
 * inputMethodManager to hide the keyboard for the view's window.
 */
package account;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltadex.m8.ui.login.LoginActivity;
import com.meltadex.m8.ui.login.LoginForgetActivity;
import com.meltadex.m8.ui.settings.ParamsAdjustActivity;
import com.meltadex.m8.ui.user.ChangePasswordActivity;
import com.meltadex.m8.ui.user.ChangeTelephoneActivity;
import com.meltadex.m8.ui.user.UserInfoActivity;

/**
 * 失去焦点时隐藏键盘
 */

public final class FocusHideKeyboardListener implements View.OnFocusChangeListener {

    /**
     * Selects the cast in onFocusChange: 0 LoginActivity, 1 LoginForgetActivity, 2
     * ParamsAdjustActivity, 3 ChangePasswordActivity, 4 ChangeTelephoneActivity, 5
     * UserInfoActivity. Only the constructors set it, so kind and the runtime type of target
     * always agree.
     */
    public final int kind;
    /**
     * Held as Object so one field can carry any of the six screen types; it is only read after the
     * cast chosen by kind.
     */
    public final Object target;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Every branch acts only when focus is lost (hasFocus false), so gaining focus leaves the
        // keyboard alone. A null inputMethodManager is skipped rather than dereferenced.
        switch (kind) {
            case 0:
                if (!hasFocus) {
                    LoginActivity activity = (LoginActivity) target;
                    if (activity.inputMethodManager != null) {
                        // HIDE_NOT_ALWAYS hides the keyboard only if it was not shown explicitly
                        // by the user. The window token comes from the view that just lost focus.
                        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 1:
                if (!hasFocus) {
                    LoginForgetActivity activity = (LoginForgetActivity) target;
                    if (activity.inputMethodManager != null) {
                        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 2:
                if (!hasFocus) {
                    ParamsAdjustActivity activity = (ParamsAdjustActivity) target;
                    if (activity.inputMethodManager != null) {
                        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 3:
                if (!hasFocus) {
                    ChangePasswordActivity activity = (ChangePasswordActivity) target;
                    if (activity.inputMethodManager != null) {
                        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case 4:
                if (!hasFocus) {
                    ChangeTelephoneActivity activity = (ChangeTelephoneActivity) target;
                    if (activity.inputMethodManager != null) {
                        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            // Only kind 5 reaches here, because no constructor sets a value above 5. That is also
            // why the cast to UserInfoActivity matches target.
            default:
                if (!hasFocus) {
                    UserInfoActivity activity = (UserInfoActivity) target;
                    if (activity.inputMethodManager != null) {
                        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
        }
    }

    public FocusHideKeyboardListener(LoginActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public FocusHideKeyboardListener(LoginForgetActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public FocusHideKeyboardListener(ParamsAdjustActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public FocusHideKeyboardListener(ChangePasswordActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public FocusHideKeyboardListener(ChangeTelephoneActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    public FocusHideKeyboardListener(UserInfoActivity activity) {
        this.kind = 5;
        this.target = activity;
    }
}
