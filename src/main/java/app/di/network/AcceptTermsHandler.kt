package app.di.network

import app.common.UiState
import kotlin.coroutines.Continuation

/**
 * The onEach action of the accept-terms flow that the terms-of-use binding starts; the
 * continuation argument of the generated call is not used.
 */
class AcceptTermsHandler(
    private val viewModel: TermsOfUseViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (UiState<Boolean>) -> Unit {
        override suspend fun invoke(event: UiState<Boolean>) = handle(event)

        suspend fun handle(
            event: UiState<*>
        ) {
            if (event is UiState.Success) {
                // The stored acceptance is written before the flag is raised.
                viewModel.sharedPreferences.putBoolean("accept_terms_of_use", true)
                viewModel.authRepository.updateFlag(true)
            }
            if (event is UiState.Error) {
                viewModel.declineTermsOfUse()
            }
            // Only Success, once the request has completed, marks the terms as
            // accepted.
            if (event is UiState.Success) {
                viewModel._termsAccepted.postValue(true)
            }
        }
    }
