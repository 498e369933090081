/*
 * MonitorFactory implementation that adds no members of its own.
 */
package app.lifecycle;

public final class NoOpMonitor implements MonitorFactory {
}
