/*
 * Lists the recipients of a message thread. Each row binds a RecipientUI and the thread view model
 * into recipient_list_item. onBindViewHolder builds the row title from the recipient's role: staff
 * and students show only their role label, while guardians also get the wards_of text followed by
 * at most two ward names and a count of the rest. Each holder reads the three role labels once at
 * construction, so binding does no lookups for them.
 */
package app.messages.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipientDetailBinding
import app.messagethread.MessagesThreadViewModel
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.sciotovalleyoh.R

class RecipientAdapter(
    private val viewModel: MessagesThreadViewModel,
) : ListAdapter<RecipientUI, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recipient = getItem(position)
        with((holder as RecipientViewHolder)) {
            binding.setRecipient(recipient)
            // role holds a string resource id; any role other than staff or guardian falls through
            // to the student label.
            val label = when (recipient.role) {
                R.string.staff_type -> holder.staffLabel
                R.string.guardian_type -> holder.guardianLabel
                else -> holder.studentLabel
            }

            if (recipient.role == R.string.guardian_type) {
                val of = itemView.resources.getString(R.string.wards_of)
                // wards is split on commas only, so spaces after commas stay in the names, and an
                // empty string gives one empty name. Example: "Ann,Ben,Cal,Dee" gives four names,
                // which become "Ann, Ben, +2", because joinToString separates with ", ".
                val wardsList = recipient.wards.split(",")
                val wards = if (wardsList.size > 2) {
                    wardsList.subList(0, 2).toMutableList().apply {
                        add("+${wardsList.size - 2}")
                    }.joinToString()
                } else wardsList.joinToString()
                binding.titleView.text = "$label $of $wards"
            } else {
                binding.titleView.text = label
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RecipientViewHolder(
            DataBindingUtil.inflate<RecipientDetailBinding>(
                layoutInflater,
                R.layout.recipient_list_item,
                parent,
                false,
            ).apply {
                // The view model is set once, when the binding is created, and recycled rows keep
                // it.
                setViewModel(this@RecipientAdapter.viewModel)
            },
        )
    }

    class RecipientViewHolder(
        val binding: RecipientDetailBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolved from the item view's resources at construction and reused on every bind of this
         * holder.
         */
        val staffLabel = itemView.resources.getString(R.string.staff_type)
        val guardianLabel = itemView.resources.getString(R.string.guardian_type)
        val studentLabel = itemView.resources.getString(R.string.student_type)
    }

    class RecipientDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
            // Recipients are the same row when ids match; contents are compared with ==.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private val diffCallback = RecipientDiffCallback()
    }
}
