/*
 * Handles two kinds of click, chosen by kind, casting owner, item and holder to the types that
 * kind expects. Kind 0 removes a recipient chip while composing a new thread: it updates the view
 * model's selected recipients, starts thread creation for those left and sets the thread mode. Any
 * other kind handles a tap on a sent message: status 2 sends an edit action, and status 3 reveals
 * the timestamp and marker when the message's flag is unresolved. Passing argument types that
 * don't match the kind makes the casts throw ClassCastException.
 */
package app.messagethread

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.binding.MessageThreadBinding
import app.messages.ui.MessageThreadAdapter
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch
import app.messages.ui.MessageThreadAdapter.SentMessageViewHolder
import app.messages.ui.SentTimestampCoroutine

class MessageThreadClickListener(
    private val kind: Int,
    private val owner: Any,
    private val item: Any,
    private val holder: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner as MessagesThreadFragment
                item as RecipientUI
                holder as Chip
                val selectedRecipients =
                    owner.viewModel.selectedRecipients
                // Copying into a fresh list leaves the current value untouched until the new list
                // is assigned below.
                val recipients =
                    ArrayList<RecipientUI>().also { it.addAll(selectedRecipients.value) }

                // If the tapped recipient is not in the selection, the list is reassigned
                // unchanged, but its chip is still removed at the end.
                if (recipients.contains(item)) {
                    item.isSelected.set(false)
                    recipients.remove(item)
                }

                selectedRecipients.value = recipients

                if (selectedRecipients.value.isNotEmpty()) {
                    // Creation runs in the view model's scope, so it outlives this handler, and it
                    // gets only the recipients still selected, e.g. two ids after removing one of
                    // three.
                    val recipientIds = selectedRecipients.value.map { it.userId }

                    owner.viewModel.viewModelScope.launch {
                        CreateThreadCoroutine(
                            owner.viewModel,
                            recipientIds
                        ).run()
                    }

                    owner.viewModel.threadMode.value =
                        MessagesThreadViewModel.ThreadMode.CreatingThread
                } else {
                    // With no recipients left, the screen goes back to starting a fresh thread.
                    owner.viewModel.threadMode.value =
                        MessagesThreadViewModel.ThreadMode.NewThread
                }

                (owner.binding as MessageThreadBinding).chipGroup.removeView(
                    (holder as Chip)
                )
            }

            else -> {
                owner as MessageUI
                item as SentMessageViewHolder
                holder as MessageThreadAdapter
                // Statuses other than 2 and 3 are ignored.
                when (owner.status) {
                    2 -> holder.viewModel.handleAction(
                        MessagesThreadViewModel.Action.EditAction(owner)
                    )

                    3 -> {
                        // Only a hidden timestamp is revealed, so further taps do nothing once it
                        // is showing.
                        if (item.binding.timestamp.visibility != View.VISIBLE &&
                            owner.status != 2 &&
                            holder.viewModel.isUnresolved(owner.flagDetails.resolutionType)
                        ) {
                            // The transition must begin before the visibilities change so
                            // ChangeBounds can animate the row to its new size.
                            TransitionManager.beginDelayedTransition(
                                (item.binding.root) as ViewGroup,
                                ChangeBounds()
                            )

                            item.binding.timestamp.visibility = View.VISIBLE
                            item.binding.messageMarker.visibility = View.VISIBLE
                            // Applies pending binding changes now rather than on the next frame,
                            // so the shown views are laid out within the transition.
                            item.binding.executePendingBindings()

                            holder.viewModel.viewModelScope.launch {
                                SentTimestampCoroutine(item).run()
                            }
                        }
                    }
                }
            }
        }
    }
}
