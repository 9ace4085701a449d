/*
 * Lazily created singleton holding a static activity stack. The stack is created in the same
 * locked block as the instance, so it stays null until getInstance first runs.
 */
package app.media;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public volatile static ActivityStack instance;

    public static Stack<Activity> activityStack;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }


    public Activity getTopActivity() {
        try {
            // An empty stack throws, and that is mapped to a null return.
            return activityStack.lastElement();
        } catch (Exception e) {

        }
        return null;
    }
}
