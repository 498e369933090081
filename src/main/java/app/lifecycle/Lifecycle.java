/*
 * Lets listeners subscribe to and unsubscribe from lifecycle callbacks.
 */
package app.lifecycle;

public interface Lifecycle {
    void addListener(LifecycleListener lifecycleListener);

    void removeListener(LifecycleListener lifecycleListener);
}
