/*
 * Bottom sheet dialog for entering a link: it applies a no-resize theme overlay, inflates its
 * layout and then wires a text watcher and the confirm button's click listener, each given this
 * fragment. onLinkInserted is the replaceable callback that receives the link text.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.webview.InsertLinkDialogBinding
import app.attachments4.InsertLinkTextWatcher
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.pritavo.ActionClickListener

/**
 * Bottom sheet for typing a link; onLinkInserted is unset until a caller sets it, so callers must
 * assign it before the link is confirmed.
 */
class InsertLinkBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Only valid after onCreateView has assigned it.
     */
    lateinit var binding: InsertLinkDialogBinding

    /**
     * Starts as a lambda that discards the text.
     */
    var onLinkInserted: (String) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view and dialog exist, since a later call would not affect the created
        // dialog.
        setStyle(
            STYLE_NORMAL,
            R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and unattached; its root becomes the fragment's view.
        binding = InsertLinkDialogBinding.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.insert_link_dialog_fragment,
            null,
            false,
            null
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.linkInput.addTextChangedListener(
            InsertLinkTextWatcher(this)
        )
        binding.confirmButton.setOnClickListener(ActionClickListener(2, this))
    }
}
