package app.forms2

import androidx.lifecycle.Observer
import app.common.UiState
import forms2.Form

/**
 * Takes the states of the form being loaded (UrlMapFunction's AssessmentResource): a loaded form
 * becomes the view model's fields, loading shows in loading, a failed load in
 * setErrorGroupVisibility.
 */
class FormLoadObserver(private val viewModel: FormsViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val state = value as? UiState<*> ?: return
        viewModel.mutableLoading.value = state is UiState.Loading
        viewModel.setErrorGroupVisibility.value = state is UiState.Error
        if (state is UiState.Success) {
            (state.data as? Form)?.let { viewModel.mediatorFields.value = it }
        }
    }
}
