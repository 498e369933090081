/*
 * Shows wards as a selectable list: each row is bound to its ward and a checked flag that is true
 * only when the ward's id equals selectedUserId. A click on a row hands that ward to
 * onWardSelected through ClickHandler kind 0, and DIFF_CALLBACK compares wards when a new list is
 * submitted.
 */
package ward.list

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.branelor.sciotovalleyoh.R
import android.view.LayoutInflater
import ward.WardItem

class WardListAdapter(
    val selectedUserId: String,
    val onWardSelected: (WardItem) -> Unit,
) : ListAdapter<WardItem, WardViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WardViewHolder = WardViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.ward_list_item, parent, false
        )
    )

    override fun onBindViewHolder(holder: WardViewHolder, position: Int) {
        val item = getItem(position)
        // selectedUserId is a val, so the checked row cannot change during this adapter's
        // lifetime.
        val isSelected = item.id == selectedUserId

        holder.binding.also {
            it.item = item
            it.checked = isSelected
            // A new listener is set on every bind, so a recycled row never reports the ward it
            // showed before.
            holder.itemView.setOnClickListener(ClickHandler(0, this, item))
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<WardItem> =
            object : DiffUtil.ItemCallback<WardItem>() {
                override fun areItemsTheSame(oldItem: WardItem, newItem: WardItem): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: WardItem,
                    newItem: WardItem
                ): Boolean {
                    return oldItem.id == newItem.id
                }
            }
    }
}
