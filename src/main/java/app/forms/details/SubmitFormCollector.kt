/*
 * Collects the submit request's UiState values and posts an Event on the view model's
 * submitResult: false on success, true on error, while any other state leaves it unchanged.
 */
package app.forms.details

import app.common.Event
import app.common.UiState
import kotlinx.coroutines.flow.FlowCollector

//compiled from: FormV2DetailsViewModel.kt
class SubmitFormCollector<T>(private val viewModel: FormV2DetailsViewModel) : FlowCollector<UiState<T>> {
    override suspend fun emit(arg: UiState<T>) {
        val state = arg
        when (state) {
            is UiState.Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = state.data as T
                // The posted flag tells whether the submission failed, so success posts false.
                viewModel.submitResult.value = Event(false)
            }

            is UiState.Error -> {
                @Suppress("UNCHECKED_CAST")
                val data = state.data as T
                viewModel.submitResult.value = Event(true)
            }

            else -> {}
        }
    }
}
