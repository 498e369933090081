package com.branelor.rooms.message_thread.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.MediaDownloader
import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.binding.MessageThreadBinding
import app.messages.ui.RecipientAdapter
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

    /**
     * The thread's message rows (a MessageThreadAdapter, which the observers of the paged messages
     * cast to). It is set up once the adapter's files are in the build.
     */
    lateinit var messagesThreadAdapter: ListAdapter<MessageUI, RecyclerView.ViewHolder>

    /** Saves a message attachment into the document the user created. */
    val attachmentDownloader: MediaDownloader = MediaDownloader()

    /** The url of the attachment being saved, between launching the document picker and its result. */
    var pendingAttachmentName: String = ""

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

            else -> {}
        }
    }
}
