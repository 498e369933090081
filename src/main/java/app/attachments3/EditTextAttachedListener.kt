/*
 * Once the TextInputLayout gets its EditText, adds a SuffixTextWatcher that refreshes the send
 * icon on edits. It then refreshes the icon at once, so text already in the field counts.
 */
package app.attachments3

import com.google.android.material.textfield.TextInputLayout

internal class EditTextAttachedListener(
    private val owner: AttachmentInputController
) : TextInputLayout.OnEditTextAttachedListener {
    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.run {
            addTextChangedListener(
                SuffixTextWatcher(
                    owner,
                    textInputLayout
                )
            )
            owner.updateSendButtonVisibility()
        }
    }
}
