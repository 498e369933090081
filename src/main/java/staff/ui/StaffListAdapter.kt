package staff.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.staff.StaffMemberItem
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sciotovalleyoh.R

/**
 * The staff directory's rows (staff_list_item), paged. Each row navigates through the view model
 * to the member's detail sheet.
 */
class StaffListAdapter(private val viewModel: StaffViewModel) :
    PagedListAdapter<StaffMemberUI, StaffListAdapter.StaffViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        val binding = StaffMemberItem(
            LayoutInflater.from(parent.context).inflate(R.layout.staff_list_item, parent, false), null
        )
        return StaffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        holder.binding.apply {
            staffMember = getItem(position)
            this.position = position
            navigationViewModel = viewModel
            executePendingBindings()
        }
    }

    class StaffViewHolder(val binding: StaffMemberItem) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** Rows are the same member when the ids match, unchanged when the members are equal. */
        val DIFF = object : DiffUtil.ItemCallback<StaffMemberUI>() {
            override fun areItemsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) =
                oldItem == newItem
        }
    }
}
