/*
 * Only creates the logger tag for progress updates, when the class loads.
 */
package work.foreground;

import workmanager.Logger;

public final class WorkProgressUpdaterLog {

    static {
        Logger.createTag("WorkProgressUpdater");
    }
}
