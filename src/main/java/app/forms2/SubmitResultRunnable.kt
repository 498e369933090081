package app.forms2

import app.common.Event
import app.common.UiState
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.sciotovalleyoh.R

/**
 * Runs a second after the submit button showed the send result (AnimationEndCallback): a form sent
 * ends the screen (onFormSubmitted); after a failure the button is a submit button again.
 */
class SubmitResultRunnable(
    private val status: UiState<*>,
    private val fragment: FormsFragment
) : Runnable {
    override fun run() {
        if (status is UiState.Success) {
            fragment.formsViewModel.onFormSubmitted.value = Event(true)
        } else {
            fragment.binding.submitButton.apply {
                icon = null
                text = fragment.resources.getString(R.string.submit)
                backgroundTintList = fragment.resources.getColorStateList(R.color.colorPrimary, null)
            }
        }
    }
}
