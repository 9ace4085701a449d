/*
 * Runs ExitAppRunnable on a new thread, so its sleep never blocks the caller.
 */
package app.media;

import android.content.Context;

public class LoginRedirector {

    public static void startLoginDelayed(Context context, long delayMillis, boolean exitApp) {
        new Thread(new ExitAppRunnable(delayMillis, context, exitApp)).start();
    }
}
