/*
 * After each change to the input text, asks the controller to refresh the send icon, but only
 * while the layout shows no suffix text. The before and during hooks do nothing.
 */
package app.attachments3

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

internal class SuffixTextWatcher(
    private val owner: AttachmentInputController,
    private val textInputLayout: TextInputLayout
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && textInputLayout.suffixText == null) {
            owner.updateSendButtonVisibility()
        }
    }
}
