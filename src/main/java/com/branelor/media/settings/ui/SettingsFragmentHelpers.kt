package com.branelor.media.settings.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Small helpers the settings screen uses.
 */

/** The screen's view model of type [VM], made by the injected factory and kept for the fragment. */
inline fun <reified VM : ViewModel> BaseFragmentVM<*>.viewModelAs(): Lazy<VM> =
    viewModels { viewModelFactory }

/** Starts activity [A] with the intent set up by [setup] (flags, extras). */
inline fun <reified A : Activity> Fragment.openActivity(setup: Intent.() -> Unit = {}) {
    startActivity(Intent(requireContext(), A::class.java).apply(setup))
}

/** A confirmation dialog: [onConfirm] runs on [confirmText]; the cancel button only closes it. */
fun Fragment.showDialog(
    title: String,
    message: String,
    confirmText: String,
    cancelable: Boolean,
    onConfirm: () -> Unit
) {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(confirmText) { _, _ -> onConfirm() }
        .show()
}

/** Navigation options built by [block]. */
fun navOptionsMT(block: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(block)

/** Navigation options that reuse the destination when it is already on top. */
fun launchSingleTopNavOptions(): NavOptions = navOptions { launchSingleTop = true }

/** [url] with "https://" in front when it has no scheme; null or blank stays as it is. */
fun prependHttpSchemeIfNeeded(url: String?): String? = when {
    url.isNullOrBlank() -> url
    url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true) -> url
    else -> "https://$url"
}
