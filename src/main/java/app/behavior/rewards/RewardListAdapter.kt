/*
 * Renders redeemable rewards as rows whose colors follow each item's isEnabled flag. createHolder
 * inflates redeemable_reward_list_item into a RewardViewHolder. onBindViewHolder fills the icon,
 * name and value views from a RedeemableRewardUI. Enabled rows use the primary color for the icon
 * and darker text, and disabled rows grey all three views with grey40. Icons are loaded with Glide
 * from the item's icon string.
 */
package app.behavior.rewards

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RewardItemBindingBase
import app.ui.models.RedeemableRewardUI
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class RewardListAdapter : LifecycleListAdapter<RedeemableRewardUI, LifecycleViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows match by id, and a matched row is redrawn when any of the five compared fields
         * changes, so flipping isEnabled alone recolors that row.
         */
        private val diffCallback: DiffUtil.ItemCallback<RedeemableRewardUI> =
            object : DiffUtil.ItemCallback<RedeemableRewardUI>() {
                override fun areContentsTheSame(
                    oldItem: RedeemableRewardUI,
                    newItem: RedeemableRewardUI
                ): Boolean = oldItem.id == newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.icon == newItem.icon &&
                        oldItem.value == newItem.value &&
                        oldItem.isEnabled == newItem.isEnabled

                override fun areItemsTheSame(
                    oldItem: RedeemableRewardUI,
                    newItem: RedeemableRewardUI
                ): Boolean = oldItem.id == newItem.id
            }
    }

    override fun onBindViewHolder(
        holder: LifecycleViewHolder, position: Int
    ) {
        // The cast holds because createHolder only ever returns a RewardViewHolder.
        val lplHolder = holder as RewardViewHolder

        val item = getItem(position)
        val binding = lplHolder.binding

        binding.icon.apply {
            val icon = binding.icon
            // The color filter tints whatever drawable Glide later sets, so the loaded image takes
            // the enabled or disabled color.
            icon.setColorFilter(
                ContextCompat.getColor(
                    icon.context,
                    when(item.isEnabled){
                        true -> { R.color.colorPrimary }
                        false -> { R.color.grey40 }
                    }
                ))
            // centerCrop scales the image to fill the view and crops whatever overflows.
            Glide.with(icon.context).load(item.icon).centerCrop().into(icon)
        }

        val name = item.name
        binding.rewardName.apply {
            text = name
            setTextColor(ContextCompat.getColor(context,
                if(item.isEnabled){
                    R.color.darkBlack
                } else {
                    R.color.grey40
                }
            ))
        }

        binding.rewardValue.apply {
            // The Int value fills the placeholder in reward_value_format, so a value of 5 is shown
            // through that format with 5 in it.
            text = String.format(context.getString(R.string.reward_value_format), item.value)
            // Enabled value text uses grey50, lighter than the name's darkBlack; when disabled,
            // the name and value share grey40.
            setTextColor(ContextCompat.getColor(context,
                if(item.isEnabled){
                    R.color.grey50
                } else {
                    R.color.grey40
                }
            ))
        }
    }

    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): LifecycleViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<RewardItemBindingBase>(
                layoutInflater,
                R.layout.redeemable_reward_list_item,
                parent,
                false
            )
        return RewardViewHolder(binding)
    }

    /**
     * Keeps the typed binding so onBindViewHolder reaches the icon, rewardName and rewardValue
     * views directly.
     */
    class RewardViewHolder(
        val binding: RewardItemBindingBase
    ) : LifecycleViewHolder(binding)
}
