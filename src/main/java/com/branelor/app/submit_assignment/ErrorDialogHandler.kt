package com.branelor.app.submit_assignment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows each error message (a string resource) the view model emits in a dialog over the screen.
 */
class ErrorDialogHandler(private val fragment: Fragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(value)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
