package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.webview.GoogleDriveLinkDialogBinding
import app.attachments4.GoogleDriveLinkTextWatcher
import app.attachments4.ViewClickListener
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uibase.BottomSheetDialogContract

/**
 * Bottom sheet that collects a link; onLinkSelected is called with the chosen text and stays null
 * until a caller assigns it.
 */
class GoogleDriveLinkBottomSheetDialog : BottomSheetDialogFragment(), BottomSheetDialogContract {

    private lateinit var binding: GoogleDriveLinkDialogBinding

    var onLinkSelected: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the theme overlay
        // to take effect.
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
        // Inflated with no parent and not attached, because the dialog adds the returned root view
        // itself.
        binding = ViewDataBinding.p(
            LayoutInflater.from(requireContext()),
            R.layout.google_drive_link_dialog_fragment,
            null,
            false,
            null
        )
        return binding.root
    }

    /**
     * Listeners are attached here, after onCreateView has assigned the lateinit binding.
     */
    override fun X(view: View) {
        binding.P.addTextChangedListener(
            GoogleDriveLinkTextWatcher(this)
        )
        binding.O.setOnClickListener(ViewClickListener(this, 1))
    }
}
