package app.attachments3

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Drives the send end icon; a tap hands the text to listener and clears the field.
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
        // The composer's send: blank text only with attachments; the field is cleared once sent.
        textInputLayout.setEndIconOnClickListener(app.di.network.ClickListener(6, this))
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
