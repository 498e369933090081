/*
 * Turns a StateFlow of UiState<Boolean> into a plain Boolean Flow by wrapping each downstream
 * collector in a mapping collector.
 */
package app.settings

import app.common.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SettingsFlow(private val upstream: StateFlow<UiState<Boolean>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappingCollector(collector))
    }

    class MappingCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState<Boolean>> {

        override suspend fun emit(value: UiState<Boolean>) {
            // Null data is emitted as false, so downstream collectors never receive null.
            collector.emit(value.data ?: false)
        }
    }
}
