/*
 * Ties a connectivity listener to the shared ConnectivityRegistry for the application context
 * while started. onStart adds the listener and registers the network monitor if it is not yet
 * registered; onStop removes the listener and unregisters once no listeners remain. Both lock the
 * registry, and onDestroy does nothing.
 */
package app.lifecycle;

import android.content.Context;

public final class AppConnectivityMonitor implements ConnectivityMonitor {

    public final Context context;

    public final ConnectivityChangeListener listener;

    public AppConnectivityMonitor(Context context, com.bumptech.glide.m.c_2 connectivityListener) {
        this.context = context.getApplicationContext();
        this.listener = connectivityListener;
    }

    @Override // app.lifecycle.LifecycleListener
    public final void onDestroy() {
    }

    @Override // app.lifecycle.LifecycleListener
    public final void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.context);
        ConnectivityChangeListener connectivityChangeListener = this.listener;
        synchronized (registry) {
            registry.listeners.remove(connectivityChangeListener);
            // Unregisters only once the last listener has been removed.
            if (registry.isRegistered && registry.listeners.isEmpty()) {
                registry.networkMonitor.unregister();
                registry.isRegistered = false;
            }
        }
    }

    @Override // app.lifecycle.LifecycleListener
    public final void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.context);
        ConnectivityChangeListener connectivityChangeListener = this.listener;
        synchronized (registry) {
            registry.listeners.add(connectivityChangeListener);
            if (!registry.isRegistered && !registry.listeners.isEmpty()) {
                // isRegistered takes register's result, so if it returns false a later onStart
                // tries again.
                registry.isRegistered = registry.networkMonitor.register();
            }
        }
    }
}
