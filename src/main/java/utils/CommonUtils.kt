package utils

import android.app.Activity
import android.net.Uri
import android.webkit.CookieManager
import com.branelor.sciotovalleyoh.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Helpers of the login screen's social sign-in web view.
 */
object CommonUtils {
    /**
     * The value named [key] that the page at [url] carries: a query parameter of the url, else a
     * cookie the web view holds for it (the portal hands its tokens over as cookies).
     */
    fun parseTokenInfo(url: String?, key: String): String? {
        if (url == null) return null
        Uri.parse(url).getQueryParameter(key)?.let { return it }
        return CookieManager.getInstance().getCookie(url)
            ?.split(";")
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$key=") }
            ?.substringAfter("=")
            ?.let { Uri.decode(it) }
    }

    /** Tells the user, while the keyboard is shown, that it covers part of the sign-in page. */
    fun showKeyboardAlertDialogBox(activity: Activity, isKeyboardVisible: Boolean) {
        if (!isKeyboardVisible || activity.isFinishing) return
        MaterialAlertDialogBuilder(activity)
            .setMessage(R.string.keyboard_alert_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
