/*
 * Sets the static ClickListener.enabled flag to true when run.
 */
package app.tracking;

public final class FlagEnabler implements Runnable {
    @Override
    public void run() {
        ClickListener.enabled = true;
    }
}
