/*
 * Bottom sheet dialog that inflates its own layout under a no-resize theme overlay, then hooks a
 * text watcher to the link field and a click listener to the confirm button. Both helpers receive
 * this fragment, and onLinkInserted is the callback a caller can replace to receive the text.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.webview.GoogleDriveLinkDialogBinding
import app.attachments4.GoogleDriveLinkTextWatcher
import app.attachments4.ViewClickListener
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that collects a link; onLinkInserted is called with the chosen text and stays unset
 * until a caller assigns it.
 */
class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: GoogleDriveLinkDialogBinding

    /**
     * Defaults to a lambda that ignores its argument.
     */
    var onLinkInserted: (String) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be in place before the dialog is created.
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
        binding = GoogleDriveLinkDialogBinding.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.google_drive_link_dialog_fragment,
            null,
            false,
            null
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.linkInput.addTextChangedListener(
            GoogleDriveLinkTextWatcher(this)
        )
        binding.confirmButton.setOnClickListener(ViewClickListener(this, 1))
    }
}
