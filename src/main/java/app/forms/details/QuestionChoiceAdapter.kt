/*
 * Shows a question's answer options in a RecyclerView, using one row layout for the whole list.
 * The layout comes from the viewType given to the constructor. onCreateViewHolder inflates the
 * checkbox item layout for ONE_CHOICE (1) and the checkbox row layout for MULTIPLE_CHOICE (3).
 * onBindViewHolder puts the option on the binding and sends checkbox clicks to itemClick. When a
 * new list is submitted, DiffUtil matches options by id and compares their contents with equals.
 */
package app.forms.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckboxItemBinding
import app.binding2.CheckboxRowBinding
import app.survey.AnswerOption
import app.survey.Question

class QuestionChoiceAdapter(private val viewType: Int, question: Question, viewModel: FormV2DetailsViewModel, val itemClick: (AnswerOption) -> Unit) : ListAdapter<AnswerOption, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every position reports the constructor's viewType, so all rows share one layout. Any value
     * other than 1 or 3 makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is OptionViewHolder -> {
                holder.binding.item = item
                // The listener is replaced on every bind, so a recycled row reports the option it
                // now shows, not the one it showed before.
                holder.binding.checkBox.setOnClickListener {
                    itemClick.invoke(item)
                }
            }
            is SelectionViewHolder -> {
                holder.binding.item = item
                holder.binding.checkBox.setOnClickListener {
                    itemClick.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ONE_CHOICE -> {
                val binding = CheckboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    // both sides refer to the binding's own listener property
                    listener = listener
                }
                OptionViewHolder(binding)
            }
            MULTIPLE_CHOICE -> {
                val binding = CheckboxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    // both sides refer to the binding's own listener property
                    listener = listener
                }
                SelectionViewHolder(binding)
            }
            else -> {
                // Reached when the constructor's viewType is neither ONE_CHOICE nor
                // MULTIPLE_CHOICE, which makes it fail as soon as the first row is created.
                throw IllegalStateException("Illegal view type")
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AnswerOption>() {
            // Runs only for options whose ids match, and decides whether the row is rebound, using
            // AnswerOption's equals.
            override fun areContentsTheSame(oldItem: AnswerOption, newItem: AnswerOption): Boolean {
                return oldItem == newItem

            }

            // Identity is the id alone, so an option whose id changes is treated as removed and
            // inserted again.
            override fun areItemsTheSame(oldItem: AnswerOption, newItem: AnswerOption): Boolean {
                return oldItem.id == newItem.id
            }

        }

        /**
         * These are the only viewType values the adapter accepts.
         */
        const val ONE_CHOICE = 1
        const val MULTIPLE_CHOICE = 3
    }

    /**
     * Holds the binding for a ONE_CHOICE row so that onBindViewHolder can set its item and
     * checkbox listener.
     */
    inner class OptionViewHolder(val binding: CheckboxItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class SelectionViewHolder(val binding: CheckboxRowBinding) : RecyclerView.ViewHolder(binding.root)

}
