/*
 * A lifecycle listener whose nested callback reports connectivity changes as booleans.
 */
package app.lifecycle;

public interface ConnectivityMonitor extends LifecycleListener {

    public interface ConnectivityChangeListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
