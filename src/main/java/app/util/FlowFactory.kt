package app.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the state flows and scopes that repositories and view models hold.
 */
object FlowFactory {
    @JvmStatic
    fun <T> createState(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> createStateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> mutableStateFlowOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Runs [block] in a child scope of the caller's coroutine and returns its result. */
    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
}
