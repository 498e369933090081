package app.executors

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executors the paged lists load their pages on.
 */
object AppExecutors {
    /**
     * The architecture components' shared IO thread pool.
     */
    @JvmStatic
    val ioExecutor: Executor
        get() = ArchTaskExecutor.getIOThreadExecutor()

    /**
     * A small pool of its own for network fetches, so slow requests don't hold up disk work.
     */
    @JvmStatic
    val networkExecutor: Executor = Executors.newFixedThreadPool(3)
}
