/*
 * Connectivity monitor whose start, stop and destroy callbacks all do nothing, so it never touches
 * ConnectivityRegistry.
 */
package app.lifecycle;

public final class NoOpConnectivityMonitor implements ConnectivityMonitor {
    @Override // app.lifecycle.LifecycleListener
    public final void onDestroy() {
    }

    @Override // app.lifecycle.LifecycleListener
    public final void onStop() {
    }

    @Override // app.lifecycle.LifecycleListener
    public final void onStart() {
    }
}
