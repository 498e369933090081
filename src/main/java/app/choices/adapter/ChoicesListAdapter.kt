/*
 * Lists the answer choices of one question in a RecyclerView and picks the row layout from the
 * question's type. Single-choice questions get a CheckItemBinding row with the view model set as
 * viewModel, and all other types get a SelectionBinding row with it set as handler. question must
 * be set before the first holder is created, since createHolder reads it. On bind, each row gets
 * its item and starts observing the view model's answer-choice data with the holder as lifecycle
 * owner, so the observer's life follows the holder's. Choices are diffed by id for identity and by
 * equality for content.
 */
package app.choices.adapter

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindings2.CheckItemBinding
import app.bindings2.SelectionBinding
import app.home.feed.FragmentObserver2
import app.observers.ObserverDispatcher
import assessment.QuestionType
import assessments.submit.ui.SubmitAssessmentViewModel
import com.branelor.sciotovalleyoh.R
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder

class ChoicesListAdapter(
    private val viewModel: SubmitAssessmentViewModel,
) : LifecycleListAdapter<AnswerChoiceUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    lateinit var question: QuestionUI

    /**
     * viewType is ignored; the branch depends only on question.type at the moment each holder is
     * made, so every holder created while one question is set shares a layout.
     */
    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (question.type) {
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE -> {
                val binding = DataBindingUtil.inflate<CheckItemBinding>(
                    inflater, R.layout.single_choice_simple_item, parent, false
                )
                binding.viewModel = viewModel
                SingleChoiceViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<SelectionBinding>(
                    inflater, R.layout.multi_choice_simple_item, parent, false
                )
                binding.handler = viewModel
                MultiChoiceViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // A null item leaves the row unbound and unobserved.
        getItem(position)?.let { item ->
            when (holder) {
                is SingleChoiceViewHolder -> {
                    holder.binding.item = item
                    // The safe call skips observing when the binding has no view model set.
                    holder.binding.viewModel?.observeAnswerChoice(item)
                        ?.observe(holder, FragmentObserver2(13, holder))
                }
                is MultiChoiceViewHolder -> {
                    holder.binding.item = item
                    holder.binding.handler?.observeAnswerChoice(item)
                        ?.observe(holder, ObserverDispatcher(holder))
                }
            }
        }
    }

    class SingleChoiceViewHolder(
        val binding: CheckItemBinding
    ) : LifecycleViewHolder(binding) {
        companion object {
            const val BINDING_VERSION = 0
        }
    }

    class MultiChoiceViewHolder(
        val binding: SelectionBinding
    ) : LifecycleViewHolder(binding) {
        companion object {
            const val BINDING_VERSION = 0
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<AnswerChoiceUI> =
            object : DiffUtil.ItemCallback<AnswerChoiceUI>() {

                // A matching id lets DiffUtil keep and update the same row instead of removing and
                // inserting it. For example, a choice whose text changes but whose id stays the
                // same fails only areContentsTheSame, so its row is rebound in place.
                override fun areItemsTheSame(oldItem: AnswerChoiceUI, newItem: AnswerChoiceUI) =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: AnswerChoiceUI,
                    newItem: AnswerChoiceUI,
                ) = oldItem == newItem
            }
    }

}
