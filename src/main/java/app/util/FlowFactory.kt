package app.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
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
}
