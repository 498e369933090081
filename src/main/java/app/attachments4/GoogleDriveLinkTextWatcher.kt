/*
 * Checks a Google Drive link as it is typed and enables the dialog's confirm button only while the
 * text is a network URL.
 */
package app.attachments4

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog

internal class GoogleDriveLinkTextWatcher(
    private val dialog: GoogleDriveLinkBottomSheetDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        dialog.binding.linkInput.setError(false)
        // URLUtil.isNetworkUrl accepts only http or https text; a null Editable becomes the string
        // "null", which fails.
        dialog.binding.confirmButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
    }
}
