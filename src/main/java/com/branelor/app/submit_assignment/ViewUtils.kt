package com.branelor.app.submit_assignment

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Dialogs of the assignment screens.
 */
object ViewUtils {

    /**
     * A yes/no alert; yes posts true to answer, no only closes the dialog. The caller shows it.
     */
    fun showAlert(title: String, message: String, context: Context, answer: MutableLiveData<Boolean>): AlertDialog =
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer.value = true }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
