package utils

import android.view.View
import androidx.annotation.StringRes
import app.util.AppUtils.Companion.showSnackbar

/**
 * Shows a message of the documents screens (a download finished, a link was copied, ...) in the
 * app's snackbar.
 */
fun View.showMessage(@StringRes message: Int) = showSnackbar(message)

/** The same as showMessage, for a message already put together. */
fun View.showMessageSnackbar(message: String) = showSnackbar(message)

/**
 * A document's name made safe as a file name in the downloads folder: characters that file
 * systems reject become "_", and a name that ends up empty becomes "document".
 */
fun sanitizeFileName(name: String): String {
    val sanitized = name.replace(Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]"), "_").trim()
    return sanitized.ifEmpty { "document" }
}
