package app.attachments3

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Drives the send end icon and passes the trimmed text to listener when it is tapped.
 */
internal class AttachmentInputController(
    val textInputLayout: TextInputLayout,
    val documentsView: RecyclerView,
    val imagesView: RecyclerView,
    val listener: (String) -> Unit
) {

    init {
        textInputLayout.endIconContentDescription = textInputLayout.context.getString(R.string.send)
        textInputLayout.addOnEditTextAttachedListener(
            EditTextAttachedListener(
                owner = this
            )
        )
        with(textInputLayout) {
            setEndIconOnClickListener {
                // A missing EditText sends an empty string, and whitespace is trimmed before
                // sending.
                listener(textInputLayout.editText?.text?.toString().orEmpty().trim())
            }
        }
    }

    // The send icon is shown while attachments are listed or text has been typed
    fun updateSendButtonVisibility() {
        val hasAttachments =
            imagesView.isVisible || documentsView.isVisible || textInputLayout.editText?.text
                .isNullOrEmpty()
                .not()
        textInputLayout.isEndIconVisible = hasAttachments
    }
}
