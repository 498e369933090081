package com.branelor.rooms.message_thread.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.MediaDownloader
import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.binding.MessageThreadBinding
import app.messages.ui.MessageThreadAdapter
import app.messages.ui.RecipientAdapter
import app.messagethread.ActionMessagesThreadToReportMessage
import app.messagethread.CreateAndSendChatThreadAction
import app.messagethread.ThreadState
import app.messagethread.sendSocketMessage
import app.messagethread.handleAction as translateMessage
import app.ui.sections.MessagesObserver
import app.attachments.AttachmentUI
import app.pritavo.AttachmentDataMapper
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import kotlinx.coroutines.launch
import app.messagethread.MessageThreadFocusListener
import app.messagethread.MessageThreadStateObserver
import app.messagethread.MessagesThreadFragmentArgs
import app.messagethread.MessagesThreadViewModel
import app.messagethread.MessagesThreadViewModel.Effect
import app.messagethread.MessagesThreadViewModel.ThreadMode
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import utils.showMessage

/**
 * The chat thread screen: an existing thread opened from the messages list (or after a report),
 * or a new thread whose recipients are searched and picked as chips.
 */
class MessagesThreadFragment : BaseFragmentVM<MessageThreadBinding>() {

    val viewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    private val navArgs: MessagesThreadFragmentArgs by navArgs()

    // Recipient suggestions shown while a new thread is addressed (the binding shows repliesList
    // for NewThread and SearchingRecipients).
    lateinit var recipientsAdapter: RecipientAdapter

    /** The thread's message rows (the observer of the paged messages submits to it). */
    lateinit var messagesThreadAdapter: MessageThreadAdapter

    /** Saves a message attachment into the document the user created. */
    val attachmentDownloader: MediaDownloader = MediaDownloader()

    /** The url of the attachment being saved, between launching the document picker and its result. */
    var pendingAttachmentName: String = ""

    /** Whether the recipients field's text filters the view model's recipients (a source added once). */
    private var recipientSearchWired = false

    override fun getLayoutResId(): Int = R.layout.message_thread_fragment

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    fun getThreadViewModel(): MessagesThreadViewModel = viewModel

    override fun initViews() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setThreadState(viewModel)

        recipientsAdapter = RecipientAdapter(viewModel)
        binding.repliesList.layoutManager = LinearLayoutManager(requireContext())
        binding.repliesList.adapter = recipientsAdapter

        binding.messageInput.onFocusChangeListener = MessageThreadFocusListener(this)
        // A new thread's recipients: the search text (threadTitle, bound to messageInput) filters them
        // (FragmentObserver2's view-model branch), the filtered ones fill the suggestions (kind 14) and
        // the picked ones show as chips (LiveDataObserver kind 10).
        // (wired once, when the recipients have come: before that the filter publishes null, which kind 14 does not take)
        viewModel.recipients.observe(viewLifecycleOwner) { recipients ->
            if (recipients != null && !recipientSearchWired) {
                recipientSearchWired = true
                app.home.feed.FragmentObserver2(15, viewModel).onChanged(recipients)
            }
        }
        viewModel.filteredRecipientsLive.observe(viewLifecycleOwner, app.home.feed.FragmentObserver2(14, this))
        viewModel.selectedRecipients.asLiveData().observe(viewLifecycleOwner, app.schools.LiveDataObserver(10, this))

        // The messages, newest at the bottom (the observer scrolls to position 0, the newest).
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        messagesThreadAdapter = MessageThreadAdapter(viewModel, binding.senderBox) { message -> showMessageOptions(message) }
        binding.attachmentsList.layoutManager = layoutManager
        binding.attachmentsList.adapter = messagesThreadAdapter
        viewModel.threadsResult.observe(viewLifecycleOwner, MessagesObserver(1, this, layoutManager))

        binding.senderBox.setListener(SenderListener(this))
        // The composer's picked images and documents (sent with the next message; emptied after it).
        viewModel.attachmentsLive.observe(viewLifecycleOwner, app.pritavo.ObserverDispatcher(9, this))
        viewModel.uploadedAttachmentsLive.observe(viewLifecycleOwner, app.main.listeners.DispatchingObserver(9, this))
        // A flag's removal shows its outcome (kind 7 resets it after; the remove-flag sheet sees it first).
        viewModel.sendResultLive.distinctUntilChanged().observe(viewLifecycleOwner, app.feed2.DispatchObserver(7, this))

        // The header (the members' names) opens the thread's members (ViewClickListener's thread branch).
        binding.chatHeader.setOnClickListener(app.attachments4.ViewClickListener(this, 7))

        viewModel.currentThreadMode.observe(viewLifecycleOwner, MessageThreadStateObserver(this, 0))

        viewModel.effectsFlow.onEach { effect -> onEffect(effect) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A thread passed in the arguments is opened as an existing thread; without one the screen
     * starts a new thread. Coming back from a report shows its result once.
     */
    override fun onViewReady() {
        val thread = navArgs.thread
        if (thread != null) {
            viewModel.selectThread(thread)
            viewModel.threadMode.value = ThreadMode.ExistingThread
        }
        if (navArgs.reportSuccess) {
            binding.root.showMessage(R.string.report_message_success)
        }
    }

    private fun onEffect(effect: Effect) {
        when (effect) {
            // A failed message that was tapped: the sheet offers delete and resend.
            is Effect.EditMessage -> MessageFailedBottomSheetDialog.Launcher.show(
                childFragmentManager,
                MessageRetryAction(this, effect.message),
                MessageDeleteAction(this, effect.message)
            )

            is Effect.ResendMessage -> MessageFailedBottomSheetDialog.Launcher.show(
                childFragmentManager,
                MessageEventRetryAction(this, effect),
                MessageEventDeleteAction(this, effect)
            )

            is Effect.OpenMessage -> {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, effect.message.content))
                binding.root.showMessage(R.string.message_copied)
            }

            Effect.ShowFailedToSendBanner -> binding.root.showMessage(R.string.message_send_failed)

            // A translation arrived: the row shows it in place of the original.
            is Effect.UpdateMessage -> messagesThreadAdapter.currentList.indexOfFirst { it.id == effect.messageId }
                .takeIf { it >= 0 }?.let { position ->
                    messagesThreadAdapter.getItem(position).apply {
                        contentTranslation = effect.content
                        isTranslated = true
                    }
                    messagesThreadAdapter.notifyItemChanged(position)
                }

            else -> {}
        }
    }

    /**
     * A message's options: translate it or show the original again, and report it or, when it is
     * flagged, remove the flag.
     */
    private fun showMessageOptions(message: MessageUI) {
        MessageOptionsBottomSheetDialog().apply {
            isFlagged = message.isFlagged
            isTranslated = message.isTranslated
            canTranslate = true
            onActionSelected = { option -> onMessageOption(message, option) }
        }.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.java.simpleName)
    }

    private fun onMessageOption(message: MessageUI, option: ThreadState) {
        when (option) {
            ThreadState.Translate -> if (message.isTranslated) {
                message.isTranslated = false
                messagesThreadAdapter.notifyItemChanged(messagesThreadAdapter.currentList.indexOf(message))
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.translateMessage(MessagesThreadViewModel.Action.SelectAction(message.id))
                }
            }
            ThreadState.Flag -> if (message.isFlagged) {
                viewModel.flaggedMessage = message
                RemoveMessageFlagBottomSheetDialog().also { it.viewModel = viewModel }
                    .show(childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.java.simpleName)
            } else {
                viewModel.navigate(ActionMessagesThreadToReportMessage(message, navArgs.thread))
            }
            else -> Unit
        }
    }

    /** An upload from the attachments sheet: an image joins the composer's images, anything else its documents. */
    private class AttachmentAdded(private val fragment: MessagesThreadFragment) : (Attachment?) -> Unit {
        override fun invoke(attachment: Attachment?) {
            val item = AttachmentDataMapper.mapToAttachmentItem(attachment ?: return)
            val list = if (item.mimeType.startsWith("image/")) fragment.viewModel.attachments else fragment.viewModel.uploadedAttachments
            list.value = list.value.orEmpty() + item
        }
    }

    /** The composer's events: a typed message is sent to the thread. */
    private class SenderListener(private val fragment: MessagesThreadFragment) : SenderCenterBox.Listener {
        override fun onSend(message: String) {
            val viewModel = fragment.viewModel
            // A new thread (recipients picked, no thread found for them) is created with the first message.
            if (viewModel.currentThreadMode.value == ThreadMode.CreatingThread && viewModel.selectedThread.value?.id.isNullOrEmpty()) {
                viewModel.viewModelScope.launch { CreateAndSendChatThreadAction(viewModel, message)() }
                return
            }
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.sendSocketMessage(message) }
        }

        /** The app's attachments sheet (take or choose photos, choose a document); its upload joins the composer. */
        override fun onAddAttachmentClicked() = AttachmentsBottomSheetDialog.newInstance(
            fragment.parentFragmentManager, sectionName = "messages", attachmentListener = AttachmentAdded(fragment)
        )
        override fun onDismiss() = Unit
        override fun onAttachmentOpened(attachmentUI: AttachmentUI) = Unit
        override fun onAttachmentMessageClicked(messageUI: MessageUI, attachmentUI: AttachmentUI) = Unit
        override fun onAttachmentRemoved(attachmentUI: AttachmentUI) = Unit
        override fun onAttachmentShared(attachmentUI: AttachmentUI) = Unit
        override fun onAttachmentDownloaded(attachmentUI: AttachmentUI) = Unit
    }
}
