/*
 * Emits the loading UI state on the view model's flow on each invocation, ignoring the scope it
 * receives.
 */
package app.main.listeners

import kotlinx.coroutines.CoroutineScope

// Body of MainViewModel.handleHideMenus
class HideMenusSuspendLambda(
    val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiStateFlow.emit(MainViewModel.UiState.UiStateLoading)
    }
}
