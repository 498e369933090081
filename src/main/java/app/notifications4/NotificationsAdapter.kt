/*
 * Shows paged notifications in a RecyclerView. Each row binds its notification, runs the bindings
 * at once, and then overwrites the date text with a locale-formatted month and day. Rows are
 * compared by full equality, so any change in content makes the row count as a different item.
 */
package app.notifications4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import formatting.FormatUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.logging.AppLogger
import notificationbinding.NotificationsListItemBinding
import app.notifications3.Notification

class NotificationsAdapter : PagedListAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(DIFF_CALLBACK) {

    class NotificationViewHolder(
        val binding: NotificationsListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int
    ) {
        /**
         * Placeholders can give a null item, and such rows are left as they are.
         */
        getItem(position)?.let { notification ->
            holder.binding.apply {
                setItem(notification)
                // Bindings run before the date text is set, so the reformatted date replaces
                // whatever the binding wrote.
                executePendingBindings()
                val month = notification.date.substringBefore(" ")
                // If there is no space, both parts equal the whole string and the date is shown
                // unchanged. For example, "Mar 5" splits into "Mar" and "5", while "Today" stays
                // "Today".
                val day = notification.date.substringAfter(" ", notification.date)
                // A date without a space is shown as it is; otherwise "MMM d" is reformatted.
                val dateString: String = if (month == day) {
                    day
                } else {
                    try {
                        // The month name is parsed in the device's default locale. The parsed
                        // value has no year, so only month and day carry into the output pattern.
                        val sdf = SimpleDateFormat("MMM d", Locale.getDefault())
                        val date = sdf.parse("$month $day")
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        SimpleDateFormat(FormatUtils.currentDateTimeFormat().monthDayShortPattern).format(calendar.time)
                    } catch (e: ParseException) {
                        AppLogger.d(e.message ?: "")
                        e.printStackTrace()
                        ""
                    }
                }
                dateText.text = dateString
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationsListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationViewHolder(
            binding
        )
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {
            // Identity uses the same equality as contents, so an edited notification is removed
            // and inserted rather than updated in place.
            override fun areItemsTheSame(
                oldItem: Notification,
                newItem: Notification
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Notification,
                newItem: Notification
            ): Boolean = oldItem == newItem
        }
    }
}
