/*
 * Shows a full-width, non-cancelable dialog for a file received through navigation arguments, and
 * starts a system download of that file as soon as its view is created. onCreateDialog sets up the
 * window, onCreateView binds the file to the layout, and onViewCreated gets the DownloadManager,
 * registers a receiver for download-complete broadcasts and enqueues the request. The id of the
 * enqueued download is kept in downloadId and carried across recreation through
 * onSaveInstanceState, and the receiver is unregistered in onDestroy.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.databinding.DocumentFileBinding
import app.di.providers3.DownloadCompleteReceiver
import app.di.providers3.DownloadFileDialogArgs

class DownloadFileDialog : DialogFragment() {

    lateinit var binding: DocumentFileBinding
    lateinit var downloadManager: DownloadManager
    lateinit var onDownloadComplete: BroadcastReceiver
    private val dialogArgs: DownloadFileDialogArgs by navArgs()
    /**
     * -1 means no id is known yet; otherwise it holds the id returned by enqueue or restored from
     * saved state.
     */
    var downloadId: Long = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DocumentFileBinding.inflate(inflater)
        binding.file = dialogArgs.file
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the receiver registration made in onViewCreated.
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog to the full screen width while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val file = dialogArgs.file

        binding.downloadButton.setOnClickListener {
            dismiss()
        }

        // the download starts as soon as the view is created
        downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = DownloadCompleteReceiver(this)
        requireContext().registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Spaces in the URL are percent-encoded before parsing, so "a b.pdf" becomes "a%20b.pdf";
        // the name and extension, such as "report" and "pdf", give "report.pdf" as both the title
        // and the file name in the public Downloads folder.
        val request =
            DownloadManager.Request(Uri.parse(file.url.replace(" ", "%20")))
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setTitle(String.format("%s.%s", file.fileName, file.fileExtension))
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    String.format("%s.%s", file.fileName, file.fileExtension)
                )
        // Only a fresh creation enqueues; after recreation the saved id is reused, so rotating the
        // device does not start a second download.
        if (savedInstanceState == null) {
            downloadId = downloadManager.enqueue(request)
        } else {
            downloadId = savedInstanceState.getLong("downloadId", -1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("downloadId", downloadId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // hide the title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Back presses and outside taps do not close the dialog; the download button's dismiss
        // closes it.
        dialog.setCancelable(false)

        // width match_parent with a transparent background
        val window = dialog.window
        if (window != null) {
            val lp = WindowManager.LayoutParams()
            // Copying the current attributes first means only the width changes.
            lp.copyFrom(window.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
