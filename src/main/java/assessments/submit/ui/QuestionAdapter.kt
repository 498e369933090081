/*
 * Shows the assessment's questions in a RecyclerView, one row per question, with a layout chosen
 * by question type. The view model's question list enters through valueChanged and is diffed by id
 * and content, and each changed row is rebound. On every rebind the header gets the question and
 * the total count, text rows get the question as their item, and choice rows feed their choices to
 * either a list or a dropdown. Every binding receives the view model at inflation, and the choice
 * holders build their child adapters from it, so the listeners that edit answers write back into
 * that same list.
 */
package assessments.submit.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bindings2.AnswerTextInputBinding
import app.bindings2.ChoicesBinding
import app.bindings2.QuestionChoicesBinding
import app.bindings2.QuestionTextInputBinding
import app.choices.adapter.ChoicesListAdapter
import app.choices.adapter.DropdownChoicesAdapter
import app.forms.details.TouchInterceptor
import assessment.QuestionType
import com.branelor.sciotovalleyoh.R
import question.ui.QuestionUI
import question.ui.QuestionUI.QuestionChoiceUI
import question.ui.QuestionUI.QuestionTextUI

class QuestionAdapter(private val viewModel: SubmitAssessmentViewModel) :
    ListAdapter<QuestionUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows match by question id, and contents compare with equals, so a question the listeners
         * replaced with a changed copy rebinds while untouched ones keep their views.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionUI>() {
            override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The layout id doubles as the view type, and onCreateViewHolder switches on the same ids; a
     * null item or any other type falls back to the short-answer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            QuestionType.QUESTION_TYPE_SHORT_ANSWER -> R.layout.question_short_answer
            QuestionType.QUESTION_TYPE_LONG_ANSWER -> R.layout.question_long_answer
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE -> R.layout.question_single_choice_answer
            QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> R.layout.question_multi_choice_answer
            else -> R.layout.question_short_answer
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If getItem yields null, the row is left as it was.
        getItem(position)?.let { current ->
            if (holder is ShortAnswerViewHolder) {
                // Bind data
                val questionUI = current as QuestionTextUI
                // The cast above relies on text types being QuestionTextUI, as QuestionMapper
                // builds them; a mismatched item throws ClassCastException.
                holder.binding.run {
                    headerBinding.setItem(questionUI)
                    // questionCount is the total number of questions in the list, not this row's
                    // position.
                    headerBinding.questionCount = itemCount
                    item = questionUI
                }

            } else if (holder is LongAnswerViewHolder) {
                // Bind data
                val questionUI = current as QuestionTextUI
                holder.binding.run {
                    headerBinding.setItem(questionUI)
                    headerBinding.questionCount = itemCount
                    item = questionUI
                }

            } else if (holder is SingleChoiceViewHolder) {
                // Bind data
                val questionUI = current as QuestionChoiceUI
                holder.binding.run {
                    headerBinding.setItem(questionUI)
                    headerBinding.questionCount = itemCount
                    resetChoices()

                    val list = questionUI.choices
                    // More than four choices are shown in a dropdown instead of a list
                    if (list.size > 4) {
                        // Five or more choices land here, while exactly four still use the list;
                        // holders are reused across questions, so the unused view is hidden on
                        // both paths.
                        with(choicesList) {
                            visibility = View.GONE
                        }
                        with(questionSpinner) {
                            visibility = View.VISIBLE
                            // The dropdown adapter is filled in place and refreshed whole, and its
                            // question is assigned before the new items.
                            holder.dropdownAdapter.run {
                                question = questionUI
                                items.clear()
                                items.addAll(list)
                                notifyDataSetChanged()
                            }
                        }
                    } else {
                        with(questionSpinner) {
                            visibility = View.GONE
                        }
                        with(choicesList) {
                            visibility = View.VISIBLE
                            holder.choicesAdapter.run {
                                question = questionUI
                                submitList(list)
                            }
                        }

                    }

                }

            } else if (holder is MultiChoiceViewHolder) {
                // Bind data
                val questionUI = current as QuestionChoiceUI
                holder.binding.run {
                    headerBinding.setItem(questionUI)
                    headerBinding.questionCount = itemCount
                    // Takes the place of resetChoices in the single-choice path and runs before
                    // the choice adapters are filled.
                    onUpdate()

                    val list = questionUI.choices
                    // More than four choices are shown in a dropdown instead of a list
                    if (list.size > 4) {
                        // Same split as the single-choice row: more than four choices, for example
                        // six, go to the spinner, and fewer go to the list.
                        with(choicesView) {
                            visibility = View.GONE
                        }
                        with(choicesSpinner) {
                            visibility = View.VISIBLE
                            holder.dropdownAdapter.run {
                                question = questionUI
                                items.clear()
                                items.addAll(list)
                                notifyDataSetChanged()
                            }
                        }
                    } else {
                        with(choicesSpinner) {
                            visibility = View.GONE
                        }
                        with(choicesView) {
                            visibility = View.VISIBLE
                            holder.choicesAdapter.run {
                                question = questionUI
                                submitList(list)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Each branch hands the view model to the binding inside apply, before the holder is built,
     * because the choice holders read it with !! in their property initializers and would throw
     * NullPointerException if it were unset.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.question_short_answer -> {
                ShortAnswerViewHolder(
                    AnswerTextInputBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply { handler = viewModel })
            }
            R.layout.question_long_answer -> {
                LongAnswerViewHolder(
                    QuestionTextInputBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply { handler = viewModel }
                )
            }
            R.layout.question_single_choice_answer -> {
                SingleChoiceViewHolder(
                    QuestionChoicesBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply { setViewModel(this@QuestionAdapter.viewModel) }
                )
            }
            R.layout.question_multi_choice_answer -> {
                MultiChoiceViewHolder(
                    ChoicesBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply { handler = viewModel }
                )
            }
            else -> {
                // Default/Short-answer
                ShortAnswerViewHolder(
                    AnswerTextInputBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply { handler = viewModel })
            }

        }
    }

    /**
     * Shows the view model's current questions with their answers; the list diff rebinds only the
     * rows that changed.
     */
    fun valueChanged() {
        // ListAdapter skips a submit of the very same list instance; the listeners always assign a
        // freshly mapped list, so each edit yields a new one to diff.
        submitList(viewModel.questions.value)
    }

    inner class ShortAnswerViewHolder(val binding: AnswerTextInputBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    class LongAnswerViewHolder(val binding: QuestionTextInputBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once when the holder is created, so the listener stays on the answer field
            // across rebinds; a layout without an EditText gets none.
            binding.inputLayout.editText?.setOnTouchListener(TouchInterceptor(1))
        }

        companion object {
            /** No text selected in the answer (TouchInterceptor reads it). */
            const val NO_SELECTION = -1
        }
    }

    inner class SingleChoiceViewHolder(val binding: QuestionChoicesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both child adapters are created once per holder and reused for every question bound to
         * it; binding.viewModel must already be set, as onCreateViewHolder does.
         */
        val choicesAdapter: ChoicesListAdapter = ChoicesListAdapter(binding.viewModel!!)

        val dropdownAdapter: DropdownChoicesAdapter = DropdownChoicesAdapter(binding.viewModel!!)

        init {
            binding.choicesList.adapter = choicesAdapter
            with(binding.questionSpinner) {
                adapter = dropdownAdapter
                // Fires on the first layout pass and then removes itself, so the dropdown width is
                // set once to the row's width at that time and is not updated if the row later
                // resizes.
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Inside with, dropDownWidth is the spinner's property.
                        dropDownWidth = binding.root.width
                    }
                })
            }
        }

    }

    inner class MultiChoiceViewHolder(val binding: ChoicesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Built from binding.handler, which onCreateViewHolder sets before construction; the
         * layout listener below sizes choicesSpinner the same way as in SingleChoiceViewHolder.
         */
        val choicesAdapter: ChoicesListAdapter = ChoicesListAdapter(binding.handler!!)

        val dropdownAdapter: DropdownChoicesAdapter = DropdownChoicesAdapter(binding.handler!!)

        init {
            binding.choicesView.adapter = choicesAdapter
            with(binding.choicesSpinner) {
                adapter = dropdownAdapter
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        dropDownWidth = binding.root.width
                    }
                })
            }
        }

    }

}
