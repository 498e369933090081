/*
 * Reads sign-in, room readiness and the class list only after Idle is emitted, then emits one
 * final state.
 */
package app.main.listeners

import kotlinx.coroutines.CoroutineScope

// Body of MainViewModel.handleMenusVisibility: emits Idle, then Ready or Error from the flags
class MenusVisibilitySuspendLambda(
    val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiStateFlow.emit(MainViewModel.UiState.UiStateIdle)
        val classList = viewModel.classesRepository.classListRef
        val isLoggedIn = viewModel.isSignedIn.value
        val uiState = viewModel.uiStateFlow

        // Ready only for a signed-in user whose rooms flag is false or whose class list is empty;
        // otherwise Error.
        if (isLoggedIn && (!viewModel.roomsReady.value || classList.value.isEmpty())) {
            uiState.emit(MainViewModel.UiState.UiStateReady)
        } else {
            uiState.emit(MainViewModel.UiState.UiStateError)
        }
    }
}
