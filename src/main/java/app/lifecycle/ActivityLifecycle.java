/*
 * Records whether an activity is started or destroyed and forwards each start, stop and destroy to
 * its registered listeners. A listener added later is told the current state at once.
 */
package app.lifecycle;

import app.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ActivityLifecycle implements Lifecycle {

    /**
     * Backed by a WeakHashMap, so entries can vanish once a listener is otherwise unreachable;
     * adding the same listener twice keeps one entry.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());

    public boolean isStarted;

    public boolean isDestroyed;

    @Override // app.lifecycle.Lifecycle
    public final void addListener(LifecycleListener lifecycleListener) {
        this.listeners.add(lifecycleListener);
        // Destroyed is checked first because onDestroy never clears isStarted; a listener added
        // before any start receives onStop.
        if (this.isDestroyed) {
            lifecycleListener.onDestroy();
        } else if (this.isStarted) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    public final void onDestroy() {
        // The flag is set before the callbacks, so a listener added during them is told it is
        // destroyed.
        this.isDestroyed = true;
        for (LifecycleListener lifecycleListener : (ArrayList<LifecycleListener>) CollectionUtil.snapshot(this.listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public final void onStart() {
        this.isStarted = true;
        for (LifecycleListener lifecycleListener : (ArrayList<LifecycleListener>) CollectionUtil.snapshot(this.listeners)) {
            lifecycleListener.onStart();
        }
    }

    public final void onStop() {
        this.isStarted = false;
        for (LifecycleListener lifecycleListener : (ArrayList<LifecycleListener>) CollectionUtil.snapshot(this.listeners)) {
            lifecycleListener.onStop();
        }
    }

    @Override // app.lifecycle.Lifecycle
    public final void removeListener(LifecycleListener lifecycleListener) {
        this.listeners.remove(lifecycleListener);
    }
}
