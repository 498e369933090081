/*
 * Bottom sheet offering delete or resend for a message that failed to send. Launcher.show builds
 * the sheet, stores both callbacks and shows it with the class's simple name as its tag;
 * onViewCreated then wires each card to run its callback and dismiss.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.TwoCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    object Launcher {
        fun show(
            fragmentManager: FragmentManager,
            onDeleteMessageSelected: () -> Unit,
            onResendMessageSelected: () -> Unit
        ) {
            // A fresh instance is made on each call, so callbacks from one launch never carry over
            // to another.
            val dialog = MessageFailedBottomSheetDialog()
            dialog.onDeleteMessageSelected = onDeleteMessageSelected
            dialog.onResendMessageSelected = onResendMessageSelected
            dialog.show(fragmentManager, MessageFailedBottomSheetDialog::class.simpleName)
        }
    }

    lateinit var binding: TwoCardBinding
    /**
     * These are set only through Launcher.show before the sheet is shown and are not kept across
     * recreation, which is why onViewCreated checks them.
     */
    lateinit var onDeleteMessageSelected: () -> Unit
    lateinit var onResendMessageSelected: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's own view (not the container) is passed as the layout root
        binding = TwoCardBinding.inflate(
            layoutInflater, view as ViewGroup?, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet recreated by the fragment manager has no callbacks, so it is closed instead.
        if (!::onDeleteMessageSelected.isInitialized || !::onResendMessageSelected.isInitialized) {
            dismiss()
            return
        }
        binding.cvDelete.setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the sheet is still
            // attached.
            onDeleteMessageSelected.invoke()
            dismiss()
        }
        binding.cvResend.setOnClickListener {
            onResendMessageSelected.invoke()
            dismiss()
        }
    }
}
