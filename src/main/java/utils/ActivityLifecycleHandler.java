/*
 * Records each resumed activity in the shared AppConfig singleton, so other code can reach the
 * screen most recently brought to the front; every other lifecycle callback is empty.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps AppConfig.currentActivity on the screen that is in front. */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Keeps nothing from the application, so registering these callbacks is up to the caller.
     */
    public ActivityLifecycleHandler(Application application) {
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityStarted(Activity activity) { }
    /**
     * The field keeps this activity until another one resumes.
     */
    @Override public void onActivityResumed(Activity activity) { AppConfig.getInstance().currentActivity = activity; }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
