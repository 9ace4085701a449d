/*
 * Waits for the delay, finishes every activity held in ActivityStack from the top down and empties
 * the stack. It then opens LoginActivity from the given context, exiting the process afterwards
 * when asked.
 */
package app.media;

import android.content.Context;
import android.content.Intent;

import com.meltadex.m8.ui.login.LoginActivity;

public final class ExitAppRunnable implements Runnable {
    public final long delayMillis;
    public final Context context;
    public final boolean exitApp;

    public ExitAppRunnable(long delayMillis, Context context, boolean exitApp) {
        this.delayMillis = delayMillis;
        this.context = context;
        this.exitApp = exitApp;
    }

    @Override
    public final void run() {
        long delayMillis = this.delayMillis;
        Context context = this.context;
        boolean exitApp = this.exitApp;

        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // makes sure the activity stack exists
        ActivityStack.getInstance();

        int count = ActivityStack.activityStack.size();
        // Going from the last element down closes the most recent activity first; null entries are
        // skipped.
        for (int i = count - 1; i >= 0; i--) {
            if (ActivityStack.activityStack.get(i) != null) {
                ActivityStack.activityStack.get(i).finish();
            }
        }
        ActivityStack.activityStack.clear();

        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP drops anything
            // above an existing LoginActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // exitApp has no effect when context is null, since the exit sits inside this check.
            if (exitApp) {
                System.exit(0);
            }
        }
    }
}
