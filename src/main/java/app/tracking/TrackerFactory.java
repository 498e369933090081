package app.tracking;

import lp.b_2;

/**
 * Every get call builds a fresh Tracker; nothing is cached here.
 */
public final class TrackerFactory implements b_2 {
  @Override
  public Object get() {
    return new Tracker();
  }

  /**
   * Holds the one shared factory instance.
   */
  public static final class InstanceHolder {
    public static final TrackerFactory INSTANCE = new TrackerFactory();
  }
}
