/*
 * Shows chat summaries in a RecyclerView, choosing a group layout for chats with three or more
 * participants and a single-row layout otherwise. getItemViewType returns the layout id itself,
 * and createHolder switches on that same id to inflate the matching binding, attach the view model
 * and wrap it in a holder. onBindViewHolder gives the item to the binding. For rows it also builds
 * the title from the participant label and, for guardians, the list of wards. The diff callback
 * matches items by id and redraws an item only when its last message or unread count changes.
 */
package messages.list

import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.chat2.ChatUI
import app.messages.bindings.MessageItemBinding
import app.messages.bindings.MessageRowBinding
import app.util.AppUtils
import app.util.AppUtils.Companion.isPositive
import android.view.ViewGroup
import com.branelor.sciotovalleyoh.R
import ui.lifecycle.LifecycleListAdapterCompat
import ui.lifecycle.LifecycleViewHolder

class MessagesListAdapter(
    private val viewModel: MessagesListViewModel,
) : LifecycleListAdapterCompat<ChatUI, LifecycleViewHolder>(
    MessagesDiffCallback()
) {

    /**
     * Changes to fields other than lastMessage and unreadMessages, such as participants or wards,
     * do not cause an existing item to be rebound.
     */
    class MessagesDiffCallback : DiffUtil.ItemCallback<ChatUI>() {

        override fun areItemsTheSame(
            oldItem: ChatUI,
            newItem: ChatUI,
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ChatUI,
            newItem: ChatUI,
        ) = oldItem.id == newItem.id &&
                oldItem.lastMessage == newItem.lastMessage &&
                oldItem.unreadMessages == newItem.unreadMessages
    }

    /**
     * The layout resource id doubles as the view type, and a null item falls back to the row
     * layout. For example, 2 participants give the row layout and 3 give the group layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)
        ?.run {
            when {
                totalParticipants >= 3 -> R.layout.messages_list_group_item
                else -> R.layout.messages_list_item
            }
        }
        ?: R.layout.messages_list_item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.run {
            when (holder) {
                is ItemViewHolder -> {
                    holder.binding.apply {
                        setItem(this@run)
                        when {
                            // Guardian titles get the wards appended, so wards A, B, C, D give
                            // "<guardian label> <wards_of text> A, B, +2". Any other label, or a
                            // count for which isPositive fails, shows the label alone.
                            totalParticipants.isPositive() && staffLabelRes == R.string.guardian_participant -> {
                                titleView.text = "${holder.participantLabel(staffLabelRes)} ${
                                    holder.itemView.resources.getString(
                                        R.string.wards_of
                                    )
                                } ${wards.formatList()}"
                            }
                            else -> {
                                titleView.text = holder.participantLabel(staffLabelRes)
                            }
                        }
                    }
                }
                is GroupItemViewHolder -> holder.binding.setItem(this@run)
            }
        }
    }

    override fun createHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than the group layout builds an ItemViewHolder, so
        // onBindViewHolder only ever sees these two holder types.
        return when (viewType) {
            R.layout.messages_list_group_item -> {
                MessageItemBinding
                    .inflate(inflater, parent, false)
                    .run {
                        setViewModel(this@MessagesListAdapter.viewModel)
                        GroupItemViewHolder(this)
                    }
            }
            else -> MessageRowBinding
                .inflate(inflater, parent, false).run {
                    setViewModel(this@MessagesListAdapter.viewModel)
                    ItemViewHolder(this)
                }
        }
    }

    class GroupItemViewHolder(val binding: MessageItemBinding) :
        LifecycleViewHolder(binding)

    class ItemViewHolder(val binding: MessageRowBinding) :
        LifecycleViewHolder(binding) {

        /**
         * Student and staff ids both show the staff text, while null or any other id shows the
         * group chat text.
         */
        fun participantLabel(@StringRes staffLabel: Int?): String = when (staffLabel) {
            R.string.staff_participant,
            R.string.student_participant,
            -> itemView.resources.getString(R.string.staff_participant)
            R.string.guardian_participant -> itemView.resources.getString(R.string.guardian_participant)
            else -> itemView.resources.getString(R.string.group_chat)
        }
    }

}

// Lists at most two entries, followed by a count of the remaining ones.
private fun List<*>.formatList(): String = if (size > 2) {
    // Keeps the first two entries and replaces the rest with a count, so four entries give "A, B,
    // +2". Two or fewer entries are joined unchanged, and an empty list gives an empty string.
    val shown = subList(0, 2).toMutableList()
    shown.add("+" + (size - 2))
    shown.joinToString()
} else {
    joinToString()
}
