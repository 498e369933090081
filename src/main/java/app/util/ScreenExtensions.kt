package app.util

import android.content.Context
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.util.AppUtils.Companion.hideKeyboard
import app.util.AppUtils.Companion.startNavigation

/**
 * Top-level forms of AppUtils' helpers, as the screens' shared observers call them.
 */
fun checkNotificationsEnabled(manager: NotificationManagerCompat): Boolean =
    AppUtils.checkNotificationsEnabled(manager)

/** The color the current theme gives [attr]. */
fun Context.getColorFromAttr(attr: Int): Int = AppUtils.resolveThemeColor(this, attr)

/** Hides the soft keyboard of this view's window, clearing the focus of [nextFocusView] first. */
fun View.ok(nextFocusView: View?) = hideKeyboard(nextFocusView)

/** Starts turn-by-turn navigation to the given place in the Maps app. */
fun openMapsNavigation(context: Context, latitude: String?, longitude: String?) =
    context.startNavigation(latitude, longitude)
