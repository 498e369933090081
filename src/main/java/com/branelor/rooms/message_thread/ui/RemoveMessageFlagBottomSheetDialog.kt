/*
 * A bottom sheet with a single action button that removes a message's flag through the thread
 * screen's view model. It closes itself once that view model reports success. Show and key
 * handling are delegated to listener objects that receive this sheet.
 */
package com.branelor.rooms.message_thread.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ActionButtonBinding
import app.messagethread.MessagesThreadViewModel
import app.messagethread.RemoveFlagDialogOnKeyListener
import app.messagethread.RemoveFlagDialogOnShowListener
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveMessageFlagBottomSheetDialog :
    BaseBottomSheetDialogVM<ActionButtonBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own inflater and stored in binding, which must be set
        // before onViewCreated reads it.
        return ActionButtonBinding.inflate(
            layoutInflater, container, false
        ).let {
            binding = it
            binding.root
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds only if the base class builds a BottomSheetDialog; any other dialog type
        // throws here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(
            RemoveFlagDialogOnShowListener(
                dialog,
                this
            )
        )

        dialog.setOnKeyListener(
            RemoveFlagDialogOnKeyListener(this)
        )

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping outside the sheet cancels it.
        dialog?.setCanceledOnTouchOutside(true)
        // The thread screen hands viewModel in when it shows the sheet; a sheet the system
        // recreated takes it from that screen, its parent.
        if (!::viewModel.isInitialized) viewModel = (requireParentFragment() as MessagesThreadFragment).viewModel
        binding.button.setOnClickListener { viewModel.onClickRemoveFlag() }
        // Only Success dismisses the sheet; every other status leaves it open for another try.
        viewModel.sendResultLive.observe(viewLifecycleOwner, { state ->
            when (state) {
                MessagesThreadViewModel.ResendStatus.Success -> dismiss()
                else -> {}
            }
        })
    }

    lateinit var binding: ActionButtonBinding
    lateinit var viewModel: MessagesThreadViewModel

    /** The flag this sheet removes: the flagged message's flag id. */
    val messageId: String get() = viewModel.flaggedMessage?.flagDetails?.messageFlagId.orEmpty()

    private lateinit var flagReason: String
}
