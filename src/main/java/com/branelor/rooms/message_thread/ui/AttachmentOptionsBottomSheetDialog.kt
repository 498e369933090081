/*
 * Bottom sheet of attachment options whose rows report the clicked view's id through
 * onOptionSelected and then close the sheet. The caller sets isCompact, hasAttachments and
 * onOptionSelected before the view is created, since onViewCreated reads them once to choose which
 * extra row to show.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ItemTextBinding
    var isCompact: Boolean = false
    var hasAttachments: Boolean = false
    var onOptionSelected: ((Int) -> Unit)? = null

    /** The option callback as the shared click dispatchers call it; unset, a pick does nothing. */
    val onAttachmentOptionSelected: (Int) -> Unit
        get() = { option -> onOptionSelected?.invoke(option) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemTextBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With attachments, compact mode reveals the time row and otherwise the detail row, while
        // the other row keeps its layout visibility; without attachments both rows are hidden.
        if (hasAttachments) {
            if (isCompact) {
                binding.timeText.visibility = View.VISIBLE
            } else {
                binding.detailText.visibility = View.VISIBLE
            }
        } else {
            binding.detailText.visibility = View.GONE
            binding.timeText.visibility = View.GONE
        }
        binding.titleText.setOnClickListener {
            // The view id is the option value, so callers tell rows apart by id; with no callback
            // set, the sheet still closes.
            onOptionSelected?.invoke(it.id)
            dismiss()
        }
        binding.subtitleText.setOnClickListener {
            onOptionSelected?.invoke(it.id)
            dismiss()
        }
        binding.detailText.setOnClickListener {
            onOptionSelected?.invoke(it.id)
            dismiss()
        }
        binding.timeText.setOnClickListener {
            onOptionSelected?.invoke(it.id)
            dismiss()
        }
    }
}
