package app.main.listeners

import kotlinx.coroutines.CoroutineScope

// Body of MainActivityViewModel.handleHideMenus
class HideMenusSuspendLambda(
    val viewModel: MainActivityViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the loading state is emitted; nothing else changes here.
        viewModel.uiState.emit(MainActivityViewModel.UiState.UiStateLoading)
    }
}
