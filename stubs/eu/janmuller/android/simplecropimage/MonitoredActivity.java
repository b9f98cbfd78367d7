// Stand-in for the crop library's activity that tells its listeners when it starts and stops.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;

import java.util.ArrayList;

public class MonitoredActivity extends Activity {
    private final ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    public interface LifeCycleListener {
        void onAttached(MonitoredActivity activity);
        void onDetached();
        void onTaskDone();
    }

    public static class LifeCycleAdapter implements LifeCycleListener {
        public void onAttached(MonitoredActivity activity) { }
        public void onDetached() { }
        public void onTaskDone() { }
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : new ArrayList<>(listeners)) listener.onAttached(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener listener : new ArrayList<>(listeners)) listener.onDetached();
    }
}
