/*
 * Shows a list of incentive log rows, each built from a PbisIncentiveUI. The base
 * LifecycleListAdapter gets DIFF_CALLBACK to decide which rows moved or changed. It calls
 * createHolder to inflate a row binding wrapped in LogViewHolder, and then onBindViewHolder fills
 * that binding from the item at the position. The wording of the points line is picked by the
 * item's type string.
 */
package app.behavior.rewards

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.IncentiveRewardBindingBase as ActivityLogListItemBinding
import app.ui.models.PbisIncentiveUI
import com.branelor.sciotovalleyoh.R
import kotlin.math.abs
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class LogListAdapter :
    LifecycleListAdapter<PbisIncentiveUI, LogListAdapter.LogViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PbisIncentiveUI>() {
            override fun areItemsTheSame(
                oldItem: PbisIncentiveUI,
                newItem: PbisIncentiveUI
            ): Boolean {
                // Two rows count as the same entry when the id matches, so a retitled row with a
                // kept id is rebound in place rather than removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PbisIncentiveUI,
                newItem: PbisIncentiveUI
            ): Boolean {
                // The id and every shown field are compared, so a change to title, value, type or
                // createdAt under the same id is rebound by the diff.
                return oldItem.id == newItem.id &&
                    oldItem.title == newItem.title &&
                    oldItem.value == newItem.value &&
                    oldItem.type == newItem.type &&
                    oldItem.createdAt == newItem.createdAt
            }
        }
    }


    inner class LogViewHolder(val binding: ActivityLogListItemBinding) :
        LifecycleViewHolder(binding)

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            with(binding) {
                // createdAt is shown as the stored string, with no parsing or formatting here.
                timeAgo.text = item.createdAt
                // Only the three listed type strings set tvEarnedPoints; for any other type no
                // branch runs and that text is not assigned in this call.
                when (item.type) {
                    "INCENTIVE_REWARD" -> {
                        // abs drops the sign here and in the negative branch below, so a value of
                        // -5 and a value of 5 both fill the string's argument with 5.
                        tvEarnedPoints.text = tvEarnedPoints.context.getString(
                            R.string.rewards_incentive_text_log, abs(item.value)
                        ).format()
                    }

                    "INCENTIVE_NEGATIVE" -> {
                        tvEarnedPoints.text = tvEarnedPoints.context.getString(
                            R.string.negative_incentive_text_log, abs(item.value)
                        ).format()
                    }

                    "INCENTIVE_POSITIVE" -> {
                        // Unlike the other two branches, the value is passed with its sign, so -3
                        // here would show as -3.
                        tvEarnedPoints.text = tvEarnedPoints.context.getString(
                            R.string.positive_incentive_text_log, item.value
                        ).format()
                    }
                }

                tvIncentiveTitle.text = item.title
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): LogViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ActivityLogListItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return LogViewHolder(binding)
    }


}
