/*
 * Executor that accepts every command and discards it without running it.
 */
package app.executors;

import java.util.concurrent.Executor;

public final class NoOpExecutor implements Executor {

    @Override
    public final void execute(Runnable command) {
        // Intentionally left blank
    }

}
