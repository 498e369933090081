/*
 * Callbacks for the start, stop and destroy lifecycle transitions.
 */
package app.lifecycle;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
