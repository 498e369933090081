/*
 * Wraps an auth-token state flow so its collectors never see Loading. Collecting it collects the
 * upstream through a FilteredCollector, which forwards every other state unchanged and in order.
 */
package app.di.network

import app.common.UiState
import auth.model.AuthTokenInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on every state of the upstream flow except Loading.
class FilteredFlow(private val upstream: Flow<UiState<AuthTokenInfo>>) :
    Flow<UiState<AuthTokenInfo>> {
    override suspend fun collect(collector: FlowCollector<UiState<AuthTokenInfo>>) {
        upstream.collect(FilteredCollector(collector))
    }

    private class FilteredCollector(private val collector: FlowCollector<UiState<AuthTokenInfo>>) :
        FlowCollector<UiState<AuthTokenInfo>> {
        override suspend fun emit(value: UiState<AuthTokenInfo>) {
            // Loading is dropped silently, and nothing is emitted in its place.
            if (value !is UiState.Loading) {
                collector.emit(value)
            }
        }
    }
}
