package app.util

import android.view.View
import androidx.annotation.StringRes
import app.util.AppUtils.Companion.showSnackbar

/**
 * Shows a message string in the app's snackbar, as an error when [isError]. [duration] is the
 * default-argument bit mask the callers pass along (12: no button); the snackbar keeps its own
 * length.
 */
fun showMessage(parentLayout: View, @StringRes message: Int, isError: Boolean = false, duration: Int = 12) =
    parentLayout.showSnackbar(message, isError)
