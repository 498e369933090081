/*
 * Shows a thread's attachments as a paged list and saves a chosen attachment to a file the user
 * picks. onFragmentInit points the view model's data source factory at the thread from the
 * navigation arguments, and initViews feeds each emitted paged list into the adapter. The adapter
 * reports user actions back through the AttachmentListener overrides. A download takes two steps:
 * onAttachmentDownloaded keeps the attachment url and opens the create-document picker, then the
 * picker's result callback hands that url and the chosen file to the downloader.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.attachments.AttachmentUI
import app.attachments.ui.MediaDownloader
import app.attachments3.AttachmentListener
import app.binding.AttachmentsToolbarBinding
import app.messagethread.AttachmentDownloadCallback
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils.Companion.launchCreateDocument
import app.messagethread.AttachmentsPagedViewModel
import app.messagethread.MessagesThreadAttachmentsFragmentArgs
import app.messages.ui.AttachmentsAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.sciotovalleyoh.R
import result.contract.CreateDocumentContract

class MessagesThreadAttachmentsFragment :
    BaseFragmentVM<AttachmentsToolbarBinding>(),
    AttachmentListener {

    private val navArgs: MessagesThreadAttachmentsFragmentArgs by navArgs()
    /**
     * Passes the fragment itself as the listener, so the adapter's item actions land in the
     * overrides below.
     */
    val attachmentsAdapter: AttachmentsAdapter =
        AttachmentsAdapter(this ) // listener parameter
    val viewModel: AttachmentsPagedViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.messages_thread_attachments_fragment

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    override fun onFragmentInit() {
        val threadId = navArgs.threadId
        val datasourceFactory = viewModel.datasourceFactory
        // The id is written only when it differs, but the factory is invalidated on every init,
        // including a return to the same thread.
        if (datasourceFactory.chatThreadId != threadId) {
            datasourceFactory.chatThreadId = threadId
        }
        datasourceFactory.invalidate()
    }

    val attachmentDownloader: MediaDownloader = MediaDownloader()

    /**
     * Holds the url of the attachment waiting for its target file, and stays empty until a
     * download is requested.
     */
    var pendingAttachmentName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the url because the fragment can be recreated while the picker is open, and the
        // result callback still needs it.
        savedInstanceState?.getString("pendingAttachmentName")?.let { pendingAttachmentName = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pendingAttachmentName", pendingAttachmentName)
    }

    override fun initViews() {
        binding.rvAttachments.apply {
            adapter = attachmentsAdapter
            addItemDecoration(
                DividerItemDecoration(binding.rvAttachments.context, DividerItemDecoration.VERTICAL)
            )
        }
        // Tied to the view lifecycle, so the observer stops when the view is destroyed even if the
        // fragment lives on.
        viewModel.pagedList.observe(viewLifecycleOwner, { list -> attachmentsAdapter.submitList(list) })

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {}

    override fun onAttachmentShared(attachment: AttachmentUI) {}

    override fun onAttachmentDownloaded(attachment: AttachmentUI) {
        pendingAttachmentName = attachment.url
        launchIntent.launchCreateDocument(attachment.fileName, attachment.mimeType)

    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is created. A null uri means the picker was cancelled, and nothing is downloaded.
     */
    private val launchIntent = registerForActivityResult(CreateDocumentContract()) { uri ->
        if (uri != null) {
            attachmentDownloader.download(
                pendingAttachmentName,
                requireContext().contentResolver.openFileDescriptor(uri, "w"),
                AttachmentDownloadCallback(this)
            )
            Toast.makeText(this@MessagesThreadAttachmentsFragment.requireContext(), uri.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        findNavController().navigate(
            R.id.attachment_graph,
            bundleOf("attachments" to listOf(attachment).toTypedArray(), "position" to 0)
        )
    }

    override fun onAttachmentMessageClicked(message: MessageUI, attachment: AttachmentUI) {}
}
