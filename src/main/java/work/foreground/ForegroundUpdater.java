/*
 * Holds what ForegroundStarter uses: the task executor it casts to ForegroundProcessor, a
 * WorkTaskExecutor, and the WorkSpecDao that the constructor takes from the WorkDatabase.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;

import taskexecutor.WorkTaskExecutor;
import tasks.TaskExecutor;
import workmanager.Logger;
import workmanager.Updater;
import workspec.WorkSpecDao;

public final class ForegroundUpdater implements Updater {
    public final TaskExecutor taskExecutor;

    public final WorkTaskExecutor workTaskExecutor;

    public final WorkSpecDao workSpecDao;

    public ForegroundUpdater(WorkDatabase workDatabase,
                             TaskExecutor taskExecutor, WorkTaskExecutor workTaskExecutor) {
        this.taskExecutor = taskExecutor;
        this.workTaskExecutor = workTaskExecutor;
        workSpecDao = workDatabase.workSpecDao();
    }

    static {
        // Creates the logger tag when the class is first loaded.
        Logger.createTag("WMFgUpdater");
    }
}
