/*
 * Runs one step of a delayed retry loop for applying a locale. Action 0 waits 16 ms on whichever
 * thread runs it, then posts an action-1 copy to the top activity's UI thread. Action 1 calls
 * LanguageUtils.applyLocale with the attempt count raised by one.
 */
package app.media;

import com.meltadex.m8.utils.LanguageUtils;

import java.util.Locale;

public final class LocaleRetryTask implements Runnable {
    public final int action;
    public final Locale locale;
    public final int attempt;
    public final LanguageUtils.ResultCallback callback;

    public LocaleRetryTask(Locale locale, int attempt, LanguageUtils.ResultCallback callback, int action) {
        this.action = action;
        this.locale = locale;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                Locale locale = this.locale;
                int attempt = this.attempt;
                LanguageUtils.ResultCallback resultCallback = this.callback;
                try {
                    Thread.sleep(16L);
                    // Apply the next attempt back on the UI thread
                    ActivityStack.getInstance().getTopActivity().runOnUiThread(new LocaleRetryTask(locale, attempt, resultCallback, 1));
                } catch (Exception e) {
                }
                return;
            }
            default:
                LanguageUtils.applyLocale(this.locale, this.attempt + 1, this.callback);
                return;
        }
    }
}
