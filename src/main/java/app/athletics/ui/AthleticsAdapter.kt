/*
 * Binds a paged list of athletics scores and schedule items to data-bound rows. For each row it
 * formats the item's date and time into text views and attaches a click listener that expands or
 * collapses the row. Every row shares the view model passed in. The RecyclerView is kept so the
 * click listener can animate layout changes on it. Diffing uses the item id for identity and
 * equals for content.
 */
package app.athletics.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics2.AthleticsScoreScheduleUI
import formatting.FormatUtils
import app.logging.AppLogger
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import athletics.AthleticsListItemBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AthleticsAdapter(
    private val viewModel: AthleticsViewModel,
    val recyclerView: RecyclerView
) :
    PagedListAdapter<AthleticsScoreScheduleUI, AthleticsAdapter.AthleticsViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two items are the same row when their ids match. Such a row is rebound only when equals
         * reports a difference, so an item with the same id but changed fields updates in place
         * rather than moving.
         */
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AthleticsScoreScheduleUI>() {
                override fun areContentsTheSame(
                    athletics: AthleticsScoreScheduleUI,
                    other: AthleticsScoreScheduleUI
                ): Boolean {
                    return athletics.equals(other)
                }

                override fun areItemsTheSame(
                    old: AthleticsScoreScheduleUI,
                    new: AthleticsScoreScheduleUI
                ): Boolean {
                    return old.id == new.id
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AthleticsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AthleticsListItemBinding>(
            inflater, R.layout.athletics_list_item, parent, false
        )
        binding.setViewModel(viewModel)
        return AthleticsViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: AthleticsViewHolder,
        position: Int
    ) {
        // getItem returns a nullable item; when it is null the row is left as it was.
        val currentAthleticItem = getItem(position)
        currentAthleticItem?.let { athleticsItem ->
            val binding = holder.binding
            binding.setAthleticScore(athleticsItem)

            val utcDate = athleticsItem.formattedDate
            // A null date leaves both the date and the time views with null text.
            val formattedDate = if (utcDate != null) {
                AppUtils.formatDateOnly(utcDate)
            } else null
            binding.tvDate.text = formattedDate

            val formattedTime = utcDate?.let {
                try {
                    // The time is parsed on its own from the raw value, which must match this
                    // pattern exactly. It is then reformatted with the current time pattern from
                    // FormatUtils in the default locale.
                    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val date = inputDateFormat.parse(utcDate)
                    val calendar = Calendar.getInstance()
                    if (date != null) {
                        calendar.time = date
                    }
                    val outputTimeFormat = SimpleDateFormat(
                        FormatUtils.currentDateTimeFormat().timePattern, Locale.getDefault()
                    )
                    outputTimeFormat.format(calendar.time)
                }catch (e: ParseException){
                    AppLogger.d(e.message ?: "")
                    ""
                }

            }

            binding.tvTime.text = formattedTime

            // Toggle the expanded content when the item is clicked
            val eventExpandClickListener = ExpandClickListener(
                type = 0,
                owner = this,
                item = athleticsItem,
                target = holder
            )

            // A new listener is made on each bind so that it captures this item and this holder.
            // The expanded flag it toggles is stored on the item itself.
            holder.itemView.setOnClickListener(eventExpandClickListener)

        }
    }

    class AthleticsViewHolder(val binding: AthleticsListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
