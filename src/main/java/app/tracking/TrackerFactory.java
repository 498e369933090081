/*
 * Returns a new Tracker on every get(); the one shared factory lives in InstanceHolder.
 */
package app.tracking;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory {
  @Override
  public Object get() {
    return new Tracker();
  }

  public static final class InstanceHolder {
    public static final TrackerFactory INSTANCE = new TrackerFactory();
  }
}
