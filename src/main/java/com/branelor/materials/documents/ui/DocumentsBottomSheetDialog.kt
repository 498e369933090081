/*
 * Shows a bottom sheet of actions for one DocumentOptions. The caller must set documentOptions
 * before the view is created, because onCreateView binds it. Download and view-details taps wrap
 * the document in a DocumentOptionsAction, pass it to the current listener and dismiss the sheet.
 * isCompact decides which buttons appear. The dialog gets show and key listeners built from this
 * fragment.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import documents.DocumentOptionsAction
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.DocumentOptionsBinding
import app.di.providers3.BottomSheetKeyListener
import app.di.providers3.BottomSheetShowListener
import app.attachments4.ActionClickListener
import app.attachments4.ActionClickListener2
import injection.Injectable

class DocumentsBottomSheetDialog : BottomSheetDialogFragment(), Injectable {

    /**
     * Assigned in onCreateView and used by onViewCreated, which runs after it.
     */
    lateinit var binding: DocumentOptionsBinding
    lateinit var documentOptions: DocumentOptions
    /**
     * When no listener is set, download and details taps only dismiss the sheet.
     */
    var onActionListener: ((DocumentOptionsAction) -> Unit)? = null
    /**
     * When true, share and copy link are hidden, and download is hidden for folders; when false,
     * view details is hidden.
     */
    var isCompact: Boolean = false

    /** The action listener under the name the documents screen and the dispatchers use. */
    var documentClickListener: (DocumentOptionsAction) -> Unit
        get() = { action -> onActionListener?.invoke(action) }
        set(value) {
            // The getter returns a new lambda that looks up onActionListener at call time, so a
            // reference held earlier follows later assignments.
            onActionListener = value
        }

    /** The document (or folder) the sheet was opened for. */
    fun requireDocument(): DocumentOptions = documentOptions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setting the lifecycle owner lets bound LiveData values update the layout.
        binding = DocumentOptionsBinding.inflate(inflater).apply {
                lifecycleOwner = viewLifecycleOwner
                setDocumentOptions(this@DocumentsBottomSheetDialog.documentOptions)
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isCompact) {
            binding.copyLinkButton.setVisibility(View.GONE)
            binding.shareButton.setVisibility(View.GONE)
            if (documentOptions.isFolder) binding.downloadButton.setVisibility(View.GONE)
        } else {
            binding.viewDetailsButton.setVisibility(View.GONE)
        }


        // The listener runs before dismiss, while the fragment is still attached.
        binding.downloadButton.setOnClickListener {
            onActionListener?.invoke(
                DocumentOptionsAction.DownloadDocument(
                    documentOptions
                )
            )
            dismiss()
        }
        binding.viewDetailsButton.setOnClickListener {
            onActionListener?.invoke(
                DocumentOptionsAction.OpenDocumentDetail(
                    documentOptions
                )
            )
            dismiss()
        }
        // Share opens the document's link; copy link puts it on the clipboard.
        binding.shareButton.setOnClickListener(ActionClickListener(this, 3))
        binding.copyLinkButton.setOnClickListener(ActionClickListener2(2, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))

        dialog.setOnKeyListener(BottomSheetKeyListener(this))
        return dialog
    }
}
