/*
 * Lists the classes menu's classes, binding each ClassModel into a classes_menu_item row. The
 * row's title gets the class name, and its badge gets the unread count looked up by class id in
 * the view model's badgeCounts. A row click goes to the view model's selectClass. DiffUtil matches
 * rows by class id and compares their contents with equals.
 */
package classesmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.classes.model.ClassModel
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.sciotovalleyoh.R
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

/**
 * The classes of the classes menu (classes_menu_item): the class name and its unread count. A
 * click makes the class the current one.
 */
class ClassesListAdapter(
    private val viewModel: ClassesMenuViewModel
) : LifecycleListAdapter<ClassModel, ClassesListAdapter.ClassViewHolder>(diffCallback) {

    override fun createHolder(parent: ViewGroup, viewType: Int): ClassViewHolder =
        ClassViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.classes_menu_item, parent, false)
        )

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val item = getItem(position)
        val root = holder.binding.root
        // findViewById returns null when the row has no such view, and ?. then skips the
        // assignment.
        root.findViewById<TextView>(R.id.itemTitle)?.text = item.className
        // The count is read once at each bind. A class with no badge entry, or counts not loaded
        // yet, shows 0.
        root.findViewById<BadgeView>(R.id.menu_section_notification_count_text)?.badgeCount =
            viewModel.badgeCounts.value?.get(item.id) ?: 0
        // The listener is set again on every bind, so it holds the item bound at this position.
        root.setOnClickListener { viewModel.selectClass(item) }
    }

    class ClassViewHolder(val binding: androidx.databinding.ViewDataBinding) : LifecycleViewHolder(binding)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ClassModel>() {
            // A matching id means the same row, so a class whose data changed updates in place and
            // is not removed and inserted again.
            override fun areItemsTheSame(oldItem: ClassModel, newItem: ClassModel) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ClassModel, newItem: ClassModel) = oldItem == newItem
        }
    }
}
