/*
 * Lists recipients and labels each row by its role, which holds a string resource id. Guardians
 * get their label, the wards-of text and at most two ward names plus a count of the rest, while
 * every other role shows only its label. The three role labels are read once per view holder, and
 * list updates diff recipients by id.
 */
package app.messages.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipientBinding
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.sciotovalleyoh.R

class RecipientListAdapter :
    ListAdapter<RecipientUI, RecipientListAdapter.RecipientViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = RecipientDiffCallback()
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {

        val recipient = getItem(position)

        with(holder.binding) {

            setRecipient(recipient)

            // Any role other than staff_type or guardian_type falls back to the student label.
            val titles = when (recipient.role) {
                R.string.staff_type -> holder.staffLabel
                R.string.guardian_type -> holder.guardianLabel
                else -> holder.studentLabel
            }

            if (recipient.role == R.string.guardian_type) {
                // Inside this branch the role is guardian_type, so this always yields
                // guardianLabel.
                val wardsSpan = when (recipient.role) {
                    R.string.staff_type -> holder.staffLabel
                    R.string.guardian_type -> holder.guardianLabel
                    else -> holder.studentLabel
                }
                val wardsLabel =
                    "$wardsSpan ${holder.itemView.resources.getString(R.string.wards_of)}"
                // wards is comma-separated. For example, "A,B,C,D" splits into four names, keeps A
                // and B and adds "+2", which joinToString's default separator turns into "A, B,
                // +2". An empty string splits into one empty entry, so no names follow the label.
                val wardsList = recipient.wards.split(",")
                val wards: String = if (wardsList.size > 2) {
                    val wardsSubList = wardsList.subList(0, 2).toMutableList()
                    wardsSubList.add("+${wardsList.size - 2}")
                    wardsSubList.joinToString()
                } else {
                    wardsList.joinToString()
                }

                nameView.text = "$wardsLabel $wards"

            } else {
                nameView.text = titles
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val binding = RecipientBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )

        return RecipientViewHolder(binding)
    }

    /**
     * Recipients match by id and are rebound only when the two items are not equal.
     */
    class RecipientDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
        override fun areItemsTheSame(
            oldItem: RecipientUI,
            newItem: RecipientUI,
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: RecipientUI,
            newItem: RecipientUI,
        ): Boolean = oldItem == newItem

    }

    class RecipientViewHolder(
        val binding: RecipientBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once when the holder is created and reused on every bind of that holder.
         */
        val staffLabel = binding.root.resources.getString(
            R.string.staff_type
        )
        val guardianLabel = binding.root.resources.getString(
            R.string.guardian_type
        )
        val studentLabel = binding.root.resources.getString(
            R.string.student_type
        )
    }
}
