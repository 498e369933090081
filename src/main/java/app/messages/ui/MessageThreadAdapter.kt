/*
 * Shows a message thread in a RecyclerView with four row layouts, chosen by whether the current
 * user sent the message and whether its flag resolution is still unresolved. getItemViewType
 * returns 0, 1, 3 or 4, createHolder inflates the matching binding and gives it the shared view
 * model, and onBindViewHolder fills received and sent rows in full while resolved rows only
 * receive the message. Each full bind first resets state a recycled holder may carry (visibility,
 * card background, constraints, attachment adapter) and then applies the message's own. List
 * updates go through MessageDiffCallback, so rows keep their identity by delivery id.
 */
package app.messages.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentAdapter
import app.attachments.ui.SpacingItemDecoration
import app.attachments3.AttachmentListener
import app.binding.MessageBinding
import app.binding.MessageFlagBinding
import app.binding.MessageSimpleBinding
import app.binding.MessageThreadItemBinding
import app.chat.model2.MessageType
import app.messagethread.MessageThreadClickListener
import app.messagethread.MessagesThreadViewModel
import app.util.booleanValueOrFalse
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.sciotovalleyoh.R
import documents.list.DocumentClickDispatcher
import kotlinx.coroutines.delay
import ui.lifecycle.LifecycleListAdapterCompat
import ui.lifecycle.LifecycleViewHolder
import ward.list.ClickHandler

private const val RECEIVED_UNSET = 0

/**
 * Holds the view model, attachment listener and options callback shared by every row; the adapter
 * itself is also passed to the row click handlers and dispatchers.
 */
class MessageThreadAdapter(
    val viewModel: MessagesThreadViewModel,
    val listener: AttachmentListener,
    val onMessageOptionsClicked: (MessageUI) -> Unit,
) : LifecycleListAdapterCompat<MessageUI, LifecycleViewHolder>(diffCallback) {

    companion object {
        /**
         * One diff callback instance, held in the companion, is passed to every adapter this class
         * creates.
         */
        private val diffCallback = MessageDiffCallback()
    }

    /**
     * Sent rows are found by comparing createdBy.userId with the current user's. For example, a
     * message from the current user with an unresolved flag resolution returns 1, and the same
     * message once resolved returns 4. Received rows return 0 or 3 the same way, and createHolder
     * accepts only these four values.
     */
    override fun getItemViewType(position: Int): Int {

        // A position with no item is treated as a broken state and throws.
        val item = getItem(position) ?: throw IllegalStateException()

        return if (item.createdBy.userId == viewModel.currentUser.userId) {
            if (MessagesThreadViewModel.isUnresolved(item.flagDetails.resolutionType)) {
                1
            } else {
                4
            }
        } else {
            if (MessagesThreadViewModel.isUnresolved(item.flagDetails.resolutionType)) {
                0
            } else {
                3
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ReceivedMessageViewHolder) {
            val item = getItem(position)

            item?.let { message ->

                with(holder.binding) {

                    this.setMessage(message)

                    // A translated message shows contentTranslation, and any other message shows
                    // content.
                    val displayText = if (message.isTranslated) {
                        null
                    } else {
                        message.content
                    } ?: message.contentTranslation

                    senderText.text = displayText

                    // Timestamp, divider and options button start hidden on every bind, so a
                    // recycled row never keeps them from an earlier message.
                    timestamp.isVisible = false
                    broadcastDivider.isVisible = false

                    bOptions.isVisible = false
                    // The dispatcher gets code 3, this adapter and the bound message.
                    bOptions.setOnClickListener(DocumentClickDispatcher(3, this@MessageThreadAdapter,
                        message))

                    val selectedThread = viewModel.selectedThread.value

                    // The last row has no following item, so it shows the avatar in a group chat.
                    // RECEIVED_UNSET makes a null list count as empty.
                    if (holder.bindingAdapterPosition + 1 < (currentList?.size
                            ?: RECEIVED_UNSET)
                    ) {
                        // Looks one position ahead: when that row has the same createdBy.id, this
                        // avatar is INVISIBLE so it keeps its space. For example, if rows 0 and 1
                        // share a sender and row 2 does not, row 0's avatar is invisible and row
                        // 1's is visible. Outside group chats the avatar is GONE.
                        imageTwo.visibility = if (!selectedThread?.isGroupChat.booleanValueOrFalse()) {
                            View.GONE
                        } else {
                            val prev = getItem(holder.bindingAdapterPosition + 1)

                            if (prev?.createdBy?.id == message.createdBy.id) View.INVISIBLE else View.VISIBLE
                        }
                    } else {
                        imageTwo.isVisible = selectedThread?.isGroupChat.booleanValueOrFalse()
                    }

                    // The adapter and decoration are only set when attachments exist. A message
                    // without attachments clears the list adapter.
                    if (message.messageAttachments.isNotEmpty()) {
                        // Recycled holders reuse the same list view, so the count check stops a
                        // second spacing decoration from stacking up.
                        if (repliesList.itemDecorationCount == 0) {
                            repliesList.addItemDecoration(SpacingItemDecoration())
                        }
                        // A new attachment adapter is built on every bind, aligned to the start
                        // side for received messages.
                        val adapter =
                            AttachmentAdapter(
                                viewModel,
                                message,
                                AttachmentAdapter.Gravity.START,
                                listener = listener
                            )
                        repliesList.adapter = adapter
                        adapter.submitList(message.messageAttachments)
                    } else {
                        repliesList.adapter = null
                    }

                    val typedValue = TypedValue()

                    // Resolving references with true leaves the final colorSecondary value in
                    // typedValue.data, used as the default card color.
                    root.context.theme.resolveAttribute(
                        R.attr.colorSecondary,
                        typedValue,
                        true
                    )

                    // Restores the drawable captured when the holder was created, because the
                    // broadcast branch below swaps it for card_broadcast and a recycled holder
                    // would otherwise keep that.
                    cardView.background = holder.cardBackground

                    // Default messages use the theme color; any other type gets a white card color
                    // and then the broadcast drawable, set after the color.
                    if (message.messageType == MessageType.MESSAGE_TYPE_DEFAULT) {
                        cardView.setCardBackgroundColor(typedValue.data)
                    } else {
                        cardView.setCardBackgroundColor(
                            root.context.getColor(R.color.primaryWhite)
                        )
                        cardView.background = root.context.getDrawable(
                            R.drawable.card_broadcast
                        )
                    }
                }
            }
        } else if (holder is SentMessageViewHolder) {//Sent Message
            val item = getItem(position)
            item?.let { message ->

                with(holder.binding) {

                    this.setMessage(message)

                    // Read messages show the seen checkmark, the others show the sent checkmark.
                    if (message.markAsRead) {
                        this.messageMarker.setBackgroundResource(
                            R.drawable.ic_seen_checkmark
                        )
                    } else {
                        this.messageMarker.setBackgroundResource(
                            R.drawable.ic_sent_checkmark
                        )
                    }

                    // The layout's original constraints are restored first on every bind. They
                    // carry the inflated visibilities too, so the visibilities are set after this.
                    holder.initialConstraints.applyTo(this.rootLayout)

                    // Only the row at adapter position 0 keeps its timestamp and read marker
                    // visible after a bind; all other rows have them hidden.
                    timestamp.isVisible = holder.bindingAdapterPosition == 0

                    messageMarker.isVisible = holder.bindingAdapterPosition == 0

                    // Built on each bind with code 1, the bound item, this holder and the adapter.
                    cardView.setOnClickListener(
                        MessageThreadClickListener(
                            1,
                            item,
                            holder,
                            this@MessageThreadAdapter
                        )
                    )

                    val childList = attachmentsList

                    if (message.messageAttachments.isNotEmpty()) {
                        if (childList.itemDecorationCount == 0) {
                            childList.addItemDecoration(SpacingItemDecoration())
                        }
                        // Sent attachments align to the end side; the decoration check above has
                        // the same reason as in the received branch.
                        val adapter =
                            AttachmentAdapter(
                                viewModel,
                                message,
                                AttachmentAdapter.Gravity.END,
                                listener = listener
                            )
                        childList.adapter = adapter
                        adapter.submitList(message.messageAttachments)
                    } else {
                        childList.adapter = null
                    }

                    // The flag icon is only repositioned when status is 2. Other statuses keep the
                    // original constraints restored above.
                    if (message.status == 2) {

                        val rootLayout = this.rootLayout
                        val constraintSet = ConstraintSet()
                        // Cloned from the layout after the restore above, so only the connections
                        // set below differ from the inflated constraints.
                        constraintSet.clone(rootLayout)

                        // With no text, the flag icon and body are placed around the attachments
                        // list; otherwise they are placed around the card.
                        if (message.content.isEmpty()) {

                            // The side numbers are ConstraintSet constants: 3 top, 4 bottom, 6
                            // start, 7 end. The flag icon spans the attachments list from top to
                            // bottom and pins to the parent's end.
                            constraintSet.connect(
                                this.flagIconView.id, 4,
                                childList.id, 4, 0
                            )

                            constraintSet.connect(
                                this.flagIconView.id,
                                7,
                                ConstraintSet.PARENT_ID,
                                7, 0
                            )

                            constraintSet.connect(
                                this.flagIconView.id,
                                3,
                                childList.id,
                                3,
                                0
                            )

                            // The attachments list ends at the flag icon's start with a 14 pixel
                            // margin, and the body sits below the list, ending at the list's
                            // start.
                            constraintSet.connect(
                                childList.id,
                                7,
                                this.flagIconView.id,
                                6,
                                14
                            )

                            constraintSet.connect(
                                this.bodyView.id,
                                7,
                                childList.id,
                                6,
                                0
                            )

                            constraintSet.connect(
                                this.bodyView.id,
                                3,
                                childList.id,
                                4,
                                0
                            )
                        } else {
                            // With text, the flag icon spans the card from top to bottom at the
                            // parent's end, and the body starts at the card's start just below the
                            // card.
                            constraintSet.connect(
                                this.flagIconView.id, 4,
                                cardView.id, 4, 0
                            )

                            constraintSet.connect(
                                this.flagIconView.id,
                                7,
                                ConstraintSet.PARENT_ID,
                                7, 0
                            )

                            constraintSet.connect(
                                this.flagIconView.id,
                                3,
                                cardView.id, 3,
                                0
                            )

                            constraintSet.connect(
                                this.bodyView.id, 6,
                                cardView.id, 6,
                                0
                            )

                            constraintSet.connect(
                                this.bodyView.id, 3,
                                cardView.id, 4,
                                0
                            )
                        }

                        // Pushes the changed set onto the layout; the next bind undoes it through
                        // initialConstraints.
                        constraintSet.applyTo(rootLayout)
                    }
                }
            }
        } else if (holder is ResolvedReceivedMessageViewHolder) {
            // Resolved rows only hand the message to their binding; this adapter sets nothing else
            // on them.
            val message = getItem(position)
            message?.let {
                (holder.binding).setMessage(it)
            }
        } else if (holder is ResolvedSentMessageViewHolder) {
            val message = getItem(position)
            message?.let {
                (holder.binding).setMessage(it)
            }
        }
    }

    /** Public, for the row click handlers that read the clicked message. */
    public override fun getItem(position: Int): MessageUI = super.getItem(position)

    /**
     * Rows count as the same message when deliveryId matches, and are rebound only when the two
     * items are not equal.
     */
    class MessageDiffCallback : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(
            oldItem: MessageUI,
            newItem: MessageUI,
        ): Boolean = oldItem.deliveryId == newItem.deliveryId

        override fun areContentsTheSame(
            oldItem: MessageUI,
            newItem: MessageUI,
        ): Boolean = oldItem == newItem

    }

    inner class ReceivedMessageViewHolder(val binding: MessageBinding) :
        LifecycleViewHolder(binding) {

        /**
         * Captured before any bind changes it, so onBindViewHolder can restore the card's inflated
         * background.
         */
        val cardBackground = binding.cardView.background

        init {
            // The click handler is set once per holder, not on every bind, with code 5, this
            // adapter and the holder.
            binding.cardView.setOnClickListener(
                ClickHandler(
                    5,
                    this@MessageThreadAdapter,
                    this
                )
            )
        }

        /**
         * Waits 3000 ms, then hides the timestamp, divider and options button. As a suspend
         * function it must run in a coroutine, and if that coroutine is cancelled during the delay
         * the views stay as they are.
         */
        suspend fun displayTimestamp() {
            delay(3000)
            binding.timestamp.isVisible = false
            binding.broadcastDivider.isVisible = false
            binding.bOptions.isVisible = false
        }
    }

    inner class SentMessageViewHolder(val binding: MessageThreadItemBinding) :
        LifecycleViewHolder(binding) {
        /**
         * Snapshot of the inflated constraints, taken before any bind repositions the flag icon.
         */
        val initialConstraints = ConstraintSet().apply { clone(binding.rootLayout) }
        /**
         * Waits 3000 ms, then hides the timestamp and read marker.
         */
        suspend fun displayTimestamp() {
            delay(3000)
            binding.timestamp.isVisible = false
            binding.messageMarker.isVisible = false
        }
    }

    inner class ResolvedReceivedMessageViewHolder(val binding: MessageSimpleBinding) :
        LifecycleViewHolder(binding)

    inner class ResolvedSentMessageViewHolder(val binding: MessageFlagBinding) :
        LifecycleViewHolder(binding)

    /**
     * Each view type inflates its binding without attaching it to parent and sets the shared view
     * model before wrapping it; any type other than 0, 1, 3 or 4 throws.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            0 -> {
                val binding = MessageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )

                binding.viewModel = viewModel

                ReceivedMessageViewHolder(binding)
            }
            1 -> {
                val binding = MessageThreadItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )

                binding.viewModel = viewModel

                SentMessageViewHolder(binding)
            }
            3 -> {
                val binding = MessageSimpleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )

                binding.viewModel = viewModel

                ResolvedReceivedMessageViewHolder(binding)
            }
            4 -> {
                val binding = MessageFlagBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )

                binding.viewModel = viewModel


                ResolvedSentMessageViewHolder(binding)
            }
            else -> throw IllegalStateException()
        }
    }
}
