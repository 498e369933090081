/*
 * Moves a piece of work into the foreground and reports the outcome through a SettableFuture.
 * Unless the future was cancelled, it reads the work's state through the updater's WorkSpecDao and
 * refuses when the state is null or finished. It then asks the processor to start the work in the
 * foreground and starts the system foreground service with an intent for the same id. The future
 * gets null on success and the thrown exception on any failure.
 */
package work.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.UUID;

import futures.AbstractFuture;
import workmanager.WorkInfo;
import workprocessor.ForegroundProcessor;
import workspec.WorkSpecDaoImpl;

public final class ForegroundStarter implements Runnable {
    public final futures.SettableFuture future;

    public final UUID workId;

    public final workmanager.ForegroundInfo foregroundInfo;

    public final Context context;

    public final ForegroundUpdater updater;

    public ForegroundStarter(ForegroundUpdater foregroundUpdater,
                             futures.SettableFuture settableFuture,
                             UUID uUID,
                             workmanager.ForegroundInfo foregroundInfo,
                             Context context) {

        updater = foregroundUpdater;
        future = settableFuture;
        workId = uUID;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // When the future was cancelled, all foreground steps are skipped and control goes
            // straight to future.set(null).
            if (!(future.value instanceof AbstractFuture.Cancellation)) {
                ForegroundUpdater foregroundUpdater = updater;
                String id = workId.toString();

                WorkInfo.State state = ((WorkSpecDaoImpl) foregroundUpdater.workSpecDao).getState(id);

                // A null state is treated like a finished one: work in that state can no longer
                // move to the foreground.
                if (state == null || state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }

                ((ForegroundProcessor) updater.taskExecutor).startForeground(id, foregroundInfo);

                Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(context, id, foregroundInfo);
                context.startService(intent);
            }

            // Setting the result only after startService means anyone waiting on the future
            // resumes after both foreground steps.
            future.set(null);
        } catch (Throwable th) {
            future.setException(th);
        }
    }
}
