/*
 * Reacts to LanguageUtils' result; data must be a non-null Boolean, since it is unboxed. If the
 * language did not change, or it changed and restartApp is set, the top activity is sent to login
 * at once without exiting. A change without restartApp recreates every stacked activity from the
 * bottom up and then empties the stack.
 */
package app.media;

import com.meltadex.m8.utils.LanguageUtils;

public final class LanguageChangeListener implements LanguageUtils.ResultCallback {
    public final boolean restartApp;

    @Override
    public final void onResult(Object data) {
        boolean restartApp = this.restartApp;
        boolean isChanged = (Boolean) data;

        if (isChanged) {
            if (restartApp) {
                LoginRedirector.startLoginDelayed(ActivityStack.getInstance().getTopActivity(), 0, false);
            } else {
                ActivityStack instance = ActivityStack.getInstance();

                int count = instance.activityStack.size();
                for (int i = 0; i < count; i++) {
                    if (instance.activityStack.get(i) != null) {
                        instance.activityStack.get(i).recreate();
                    }
                }
                instance.activityStack.clear();
            }
        } else {
            LoginRedirector.startLoginDelayed(ActivityStack.getInstance().getTopActivity(), 0, false);
        }
    }

    public LanguageChangeListener(boolean restartApp) {
        this.restartApp = restartApp;
    }
}
