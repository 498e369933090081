package app.dispatch

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the repositories and view models run their work on, injected so they
 * can be swapped.
 */
open class DispatchersProvider @Inject constructor() {
    open val io: CoroutineDispatcher = Dispatchers.IO
    open val main: CoroutineDispatcher = Dispatchers.Main
    open val default: CoroutineDispatcher = Dispatchers.Default
}
