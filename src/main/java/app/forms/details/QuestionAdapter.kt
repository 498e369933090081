/*
 * Shows a list of form questions in a RecyclerView, one row layout per question kind, and adds one
 * empty footer row after the last question. getItemCount adds the footer, getItemViewType turns
 * each question subtype into a numeric view type, createHolder inflates the matching binding, and
 * bindHolder casts the item back to that subtype and fills the row. Every question row also reads
 * the view model's requiredQuestionsLive set to show or clear its required-field mark. Holders
 * share BaseQuestionHolder, which writes a question counter from the holder's adapter position and
 * the count of real questions. Some rows are refreshed through payloads: a Boolean payload only
 * shows or hides the single-option radio group, without a full rebind.
 */
package app.forms.details

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments4.ViewClickListener
import app.binding2.EmptyLayoutBinding as FormEmptyItemBinding
import app.binding2.TextInputFieldBinding as FormQuestionDateItemBinding
import app.binding2.TwoFieldFormBinding as FormQuestionDateTimeItemBinding
import app.binding2.TextFieldRowBinding as FormQuestionEmailItemBinding
import app.binding2.AutocompleteListBinding as FormQuestionMultipleOptionItemBinding
import app.binding2.RecyclerListBinding as FormQuestionMultipleSelectItemBinding
import app.binding2.TextInputEditBinding as FormQuestionPhoneItemBinding
import app.binding2.SliderBinding as FormQuestionScaleOptionItemBinding
import app.binding2.RadioGroupListBinding as FormQuestionSingleOptionItemBinding
import app.binding2.RadioQuestionBinding as FormQuestionSingleSelectItemBinding
import app.binding2.TimedTextInputEditBinding as FormQuestionTextItemBinding
import app.binding2.TextInputBinding as FormQuestionTimeItemBinding
import app.binding2.RadioItemBinding as SingleOptionListItemBinding
import app.binding2.RadioButtonRowBinding as SingleSelectionItemBinding
import documents.list.DocumentClickDispatcher
import documents.list.DocumentFolderClickListener
import ward.list.ClickHandler
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder
import app.pritavo.ActionClickListener
import app.pritavo.ClickDispatcher
import app.util.intValueOrZero
import app.util.AppUtils.Companion.isNullOrZero
import app.util.AppUtils.Companion.isPositive
import app.survey.AnswerOption
import app.survey.Question as QuestionUI
import com.branelor.sciotovalleyoh.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import kotlin.math.roundToInt

/**
 * Row adapter for one form's questions. The view model supplies requiredQuestionsLive for the
 * required-field marks, and it is passed to each nested QuestionChoiceAdapter. createHolder also
 * binds it into the text-question layout.
 */
class QuestionAdapter(
    val viewModel: FormV2DetailsViewModel
) : LifecycleListAdapter<QuestionUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by question id. Matched rows are compared with the question's own
         * equals, and any difference triggers a rebind of that row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionUI>() {
            /**
             * Called to check whether two objects represent the same item.
             * <p>
             * For example, if your items have unique ids, this method should check their id equality.
             * <p>
             * Note: `null` items in the list are assumed to be the same as another `null`
             * item and are assumed to not be the same as a non-`null` item. This callback will
             * not be invoked for either of those cases.
             *
             * @param oldItem The item in the old list.
             * @param newItem The item in the new list.
             * @return True if the two items represent the same object or false if they are different.
             * @see DiffUtil
             */
            override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                // Two questions with the same id count as the same row even if their subtype
                // differs. In that case the subtype change only shows up through
                // areContentsTheSame and the view type.
                return oldItem.id == newItem.id
            }

            /**
             * Called to check whether two items have the same data.
             * <p>
             * This information is used to detect if the contents of an item have changed.
             * <p>
             * This method to check equality instead of {@link Object#equals(Object)} so that you can
             * change its behavior depending on your UI.
             * <p>
             * For example, if you are using DiffUtil with a
             * {@link RecyclerView.Adapter RecyclerView.Adapter}, you should
             * return whether the items' visual representations are the same.
             * <p>
             * This method is called only if {@link #areItemsTheSame(Object, Object)} returns
             * {@code true} for these items.
             *
             * @param oldItem The item in the old list.
             * @param newItem The item in the new list.
             * @return True if the contents of the items are the same or false if they are different.
             * @see DiffUtil
             */
            override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                // This uses QuestionUI's equals. For a class that does not override equals, this
                // is reference identity, so an edited copy counts as changed and the same mutated
                // object does not.
                return oldItem == newItem
            }

        }
    }

    /**
     * The footer row exists only when there is at least one question. For example, 4 questions
     * give 5 rows: positions 0 to 3 are questions and position 4 is the footer. An empty list
     * gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        var itemCount = super.getItemCount()
        if (itemCount.isPositive()) {
            itemCount += 1
        }
        return itemCount
    }

    // View types: 0 text, 1 single option, 2 multiple option, 3 single select,
    // 4 multiple select, 5 scale, 6 empty footer, 7 phone, 8 email,
    // 9 date and time, 10 date, 11 time
    override fun getItemViewType(position: Int): Int {
        // itemCount here is the overridden count that already includes the footer. So the last
        // position is always the footer, and getItem is never called for it.
        if (position == itemCount - 1) {
            return 6
        }

        // An item whose subtype is not listed here throws IllegalStateException while the list is
        // being laid out. Note that MultiChoiceQuestion maps to 1 and SelectedChoiceQuestion maps
        // to 2, which matches the holders createHolder builds for those codes.
        return when (val question = getItem(position)) {
            is QuestionUI.TextQuestion -> 0
            is QuestionUI.SelectedChoiceQuestion -> 2
            is QuestionUI.MultiChoiceQuestion -> 1
            is QuestionUI.FirstChoiceQuestion -> 3
            is QuestionUI.OptionalChoiceQuestion -> 4
            is QuestionUI.ScaleQuestion -> 5
            is QuestionUI.NumericQuestion -> 7
            is QuestionUI.FreeTextQuestion -> 8
            is QuestionUI.DateTimeQuestion -> {
                // Only the exact strings "date" and "time" select the single-field layouts. Any
                // other value gets the combined date-and-time layout 9.
                when (question.dateTimeType) {
                    "date" -> 10
                    "time" -> 11
                    else -> 9
                }
            }

            else -> throw IllegalStateException()
        }
    }

    /**
     * A bind with no payloads always redraws the whole row.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    /**
     * This is called by RecyclerView when a change was posted with payloads, such as the Boolean
     * sent by SingleOptionHolder.toggleExpanded.
     */
    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full change, for example one reported by DiffUtil. The row
        // is then bound from scratch.
        if (payloads.isEmpty()) {
            bindHolder(holder, position)
        } else {
            // Only the most recent payload counts, because RecyclerView may merge several pending
            // ones. A Boolean on a SingleOptionHolder sets the option group's visibility. Any
            // other payload, or any other holder, leaves the row untouched.
            val last = payloads.last()
            if (last is Boolean && holder is SingleOptionHolder) {
                holder.binding.radioGroup.isVisible = last
            }
        }
    }


    /**
     * Fills a bound holder from the question at position. EmptyHolder has no branch, so the footer
     * stays blank. Each cast depends on getItemViewType and createHolder agreeing; if they
     * disagreed, the cast would throw ClassCastException. Most branches rebuild their listeners or
     * child views on every bind, so a recycled holder carries nothing over from the question it
     * showed before.
     */
    private fun bindHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is TextQuestionHolder -> {
                // This cast is safe only because view type 0 is given solely to TextQuestion
                // items.
                val question = getItem(position) as QuestionUI.TextQuestion
                // The counter is refreshed on every bind, because the holder's position and the
                // total number of questions can both change between binds.
                holder.updateQuestionCounter()
                holder.binding.apply {
                    // Binds the question into the layout's data-binding variable, which drives the
                    // answer field's text.
                    setState(question)
                    // A positive position is used as the maximum answer length.
                    etAnswerResponse.limitLength(question.position)

                    // When the LiveData has no value yet, the error is not touched at all, so a
                    // recycled row keeps whatever error it last showed. Otherwise the row is
                    // marked when the set holds an entry built from this question and its current
                    // position.
                    viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            inputLayout.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            inputLayout.error = null
                        }
                    }
                }
            }

            is PhoneNumberHolder -> {
                // Phone rows share the text row's length rule, but they decide the error
                // differently.
                val question = getItem(position) as QuestionUI.NumericQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    // A positive position acts as the maximum length. Any other value removes an
                    // old LengthFilter.
                    etAnswerResponse.limitLength(question.position)
                    // The required set only decides whether this block runs. The label itself is
                    // shown when question.isValid() returns true and cleared otherwise.
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        if (question.isValid()) {
                            layout.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            layout.error = null
                        }
                    }
                }
            }

            is EmailHolder -> {
                // Email rows follow the same steps as text rows, but they bind through
                // setViewModel and a different layout.
                val question = getItem(position) as QuestionUI.FreeTextQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    etAnswerResponse.limitLength(question.position)
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            inputLayout.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            inputLayout.error = null
                        }
                    }
                }
            }

            is DateTimeHolder -> {
                // Combined date-and-time row. It has two fields, each opening its own Material
                // picker.
                val question = getItem(position) as QuestionUI.DateTimeQuestion

                // The counter is refreshed before the pickers are built, the same way as in every
                // other branch.
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    val context = root.context
                    // A new picker and new listeners are built on every bind, so each one refers
                    // to the holder currently bound. What happens after a pick is handled by
                    // DatePickerListenerTwo.
                    val datePicker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(context.getString(R.string.date_picker_title))
                        .build().apply {
                            addOnPositiveButtonClickListener(DatePickerListenerTwo(holder))
                        }
                    // The first field's click listener receives the date picker and the holder.
                    input.setOnClickListener(DocumentClickDispatcher(1, datePicker, holder))

                    // The time picker's positive button gets a ClickHandler that holds this picker
                    // and the holder.
                    val timePicker = MaterialTimePicker.Builder()
                        .setTitleText(context.getString(R.string.time_picker_title))
                        .build().apply {
                            addOnPositiveButtonClickListener(
                                ClickHandler(2, this, holder)
                            )
                        }
                    // The second field's click listener receives the time picker and the holder.
                    inputEdit.setOnClickListener(
                        DocumentFolderClickListener(1, timePicker, holder)
                    )
                    // For a required question, each empty field is marked on its own. For example,
                    // a filled date with an empty time marks only secondLayout. Neither error is
                    // cleared here for a required question whose fields are filled.
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            if (input.text.isNullOrEmpty()) {
                                inputLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                            if (inputEdit.text.isNullOrEmpty()) {
                                secondLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                        } else {
                            // For a question not in the required set, both errors are cleared
                            // together.
                            inputLayout.error = null
                            secondLayout.error = null
                        }
                    }


                }

            }

            is TimeHolder -> {
                // Time-only row. It is bound through setState and has one picker on inputEdit.
                val question = getItem(position) as QuestionUI.DateTimeQuestion

                holder.updateQuestionCounter()
                holder.binding.apply {
                    setState(question)
                    val context = root.context
                    // The time picker is rebuilt on every bind. Its positive listener and the
                    // field's click listener get codes that differ from those in the combined row.
                    val timePicker = MaterialTimePicker.Builder()
                        .setTitleText(context.getString(R.string.time_picker_title))
                        .build().apply {
                            addOnPositiveButtonClickListener(
                                ClickHandler(3, this, holder)
                            )
                        }
                    inputEdit.setOnClickListener(
                        DocumentFolderClickListener(2, timePicker, holder)
                    )

                    // As in the combined row, a required question marks the field only while the
                    // field is empty. A question that is not required clears the mark.
                    viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            if (inputEdit.text.isNullOrEmpty()) {
                                inputLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                        } else {
                            inputLayout.error = null
                        }

                    }
                }
            }

            is DateHolder -> {
                // Date-only row. It has one date picker on inputEdit, and a pick is handled by
                // DatePickerListener.
                val question = getItem(position) as QuestionUI.DateTimeQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    val context = root.context
                    val datePicker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(context.getString(R.string.date_picker_title))
                        .build().apply {
                            addOnPositiveButtonClickListener(DatePickerListener(holder))
                        }
                    // The click dispatcher receives the picker, the holder and code 1.
                    inputEdit.setOnClickListener(
                        ClickDispatcher(
                            datePicker,
                            holder,
                            1
                        )
                    )
                    // Same rule as the time row: the mark is set for a required question only when
                    // inputEdit is empty, and it is cleared only when the question is not
                    // required.
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            if (inputEdit.text.isNullOrEmpty()) {
                                inputLayout.error =
                                    root.context.getString(R.string.field_required_label)
                            }
                        } else {
                            inputLayout.error = null
                        }

                    }
                }
            }


            is SingleSelectHolder -> {
                // Single-select row. Its options are radio buttons added at run time to the
                // radioButton RadioGroup of the outer binding.
                val question = getItem(position) as QuestionUI.FirstChoiceQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setState(question)
                    // This row has no error text. Its required mark is the visibility of
                    // firstText.
                    viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            firstText.visibility = View.VISIBLE
                        } else {
                            firstText.visibility = View.GONE
                        }
                    }

                    // getFirstSelectedId can return null. In that case any checked state left from
                    // an earlier question is cleared.
                    var selectedId = question.getFirstSelectedId()
                    if (selectedId != null)
                        radioButton.check(selectedId)
                    else
                        radioButton.clearCheck()

                    // Option buttons are rebuilt on every bind, so a recycled holder does not
                    // keep the buttons and listeners built for an earlier question.
                    radioButton.removeAllViews()
                    // Each option gets its own inflated row with a freshly generated view id.
                    // RadioGroup tracks its checked child by id, so the ids must not repeat within
                    // the group.
                    question.options.forEach { option ->
                        radioButton.addView(
                            SingleSelectionItemBinding.inflate(
                                LayoutInflater.from(radioButton.context),
                                radioButton,
                                false
                            ).apply {
                                // generateViewId returns an id that does not clash with the ids
                                // generated for the other options in this group.
                                root.id = View.generateViewId()
                                setItem(option)
                                // Here, this.radioButton is the option row's own button, not the
                                // outer RadioGroup that has the same name.
                                this.radioButton.apply {
                                    text = option.title
                                    // Each button's listener receives the holder, the question and
                                    // the option it stands for.
                                    setOnClickListener(
                                        NumericOptionClickListener(
                                            holder,
                                            question,
                                            option
                                        )
                                    )
                                }
                            }.root
                        )
                    }

                }
            }

            is SingleOptionHolder -> {
                // Single-option dropdown row, used for MultiChoiceQuestion (view type 1). A text
                // field shows the chosen title, and the radioGroup below it is expanded or
                // collapsed.
                val question = getItem(position) as QuestionUI.MultiChoiceQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    // The field's click listener and the end-icon listener both receive the holder
                    // and the question.
                    radioButton.setOnClickListener(
                        SwitchClickListener(
                            0,
                            holder,
                            question
                        )
                    )
                    textInput.setEndIconOnClickListener(
                        ItemClickListener(
                            holder,
                            question,
                            0
                        )
                    )
                    // The field shows the first selected option's title. If no option is selected,
                    // it is set to null, which clears the text of a recycled row.
                    val selected = question.options.firstOrNull { it.isSelected }
                    radioButton.setText(selected?.title)


                    // The option list is rebuilt on each full bind, so old listeners that point at
                    // another question are dropped.
                    radioGroup.removeAllViews()
                    question.options.forEach { option ->
                        radioGroup.addView(
                            SingleOptionListItemBinding.inflate(
                                LayoutInflater.from(radioGroup.context),
                                radioGroup,
                                false
                            ).apply {
                                root.id = View.generateViewId()
                                setItem(option)
                                radioButton.text = option.title
                                radioButton.setOnClickListener(
                                    RadioOptionClickListener(
                                        question,
                                        option,
                                        holder
                                    )
                                )
                            }.root
                        )
                    }
                    // question.checked holds the expanded state. toggleExpanded flips it, and the
                    // Boolean payload path then updates only this visibility.
                    radioGroup.isVisible = question.checked
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            textInput.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            textInput.error = null
                        }

                    }

                }
            }

            is MultipleSelectHolder -> {
                // Multiple-select row. A nested QuestionChoiceAdapter lists the options.
                val question = getItem(position) as QuestionUI.OptionalChoiceQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    // A new nested adapter is created on every bind with mode 3.
                    // ToggleAnswerLambda receives the holder so that choices can reach this row.
                    val questionChoiceAdapter = QuestionChoiceAdapter(
                        3,
                        question,
                        this@QuestionAdapter.viewModel,
                        ToggleAnswerLambda(holder)
                    )
                    // The list is submitted before the adapter is attached to the RecyclerView.
                    questionChoiceAdapter.submitList(question.options)
                    recyclerView.adapter = questionChoiceAdapter

                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            // This row shows its required mark through titleView visibility rather
                            // than through an error text.
                            titleView.visibility = View.VISIBLE
                        } else {
                            titleView.visibility = View.GONE
                        }
                    }
                }
            }

            is MultipleOptionHolder -> {
                // Multiple-option row, used for SelectedChoiceQuestion (view type 2). It has an
                // autocomplete field and a nested choice list.
                val question = getItem(position) as QuestionUI.SelectedChoiceQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    setViewModel(question)
                    // The field click and the end-icon click each get a listener with the holder
                    // and a distinct code.
                    autoCompleteView.setOnClickListener(ViewClickListener(holder, 4))
                    layout.setEndIconOnClickListener(ActionClickListener(8, holder))
                    // Mode 1 and SelectedCountUpdater distinguish this nested list from the
                    // multiple-select one.
                    val questionChoiceAdapter = QuestionChoiceAdapter(
                        1,
                        question,
                        this@QuestionAdapter.viewModel,
                        SelectedCountUpdater(holder)
                    )
                    questionChoiceAdapter.submitList(question.options)
                    recyclerView.adapter = questionChoiceAdapter
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            layout.error =
                                root.context.getString(R.string.field_required_label)
                        } else {
                            layout.error = null
                        }

                    }
                }
            }

            is ScaleHolder -> {
                // Scale row. A Material Slider runs from the first choice's title up to steps, in
                // whole steps.
                val question = getItem(position) as QuestionUI.ScaleQuestion
                holder.updateQuestionCounter()
                holder.binding.apply {
                    // The tooltip starts hidden on every bind. It is meant to be positioned and
                    // filled by updateThumbLabel.
                    slider.thumbStrokeColor =
                        root.context.getColorStateList(R.color.captionGray)
                    leftLabel.text = question.leftLabel
                    rightLabel.text = question.rightLabel
                    setViewModel(question)
                    valueTo.text = question.steps.toString()
                    toolTip.visibility = View.INVISIBLE


                    val maxVal = question.steps
                    // Slider offers clear methods for its change and touch listeners, so both are
                    // emptied before new ones are added.
                    slider.clearOnChangeListeners()
                    slider.clearOnSliderTouchListeners()
                    // The first element choice's title must parse as a number. An empty choice
                    // list throws IndexOutOfBoundsException, and a non-numeric title throws
                    // NumberFormatException.
                    slider.valueFrom = question.elementChoices[0].choiceTitle.toFloat()
                    // The Material Slider rejects a value outside valueFrom..valueTo, or one that
                    // does not fall on the step grid, so selectedIndex must respect these bounds.
                    slider.valueTo = maxVal.toFloat()
                    slider.stepSize = 1f
                    // An answered question shows its stored step; otherwise the thumb starts at
                    // the rounded midpoint of steps. For example steps = 5 gives 2.5, rounded to 3.
                    slider.value = if (question.answered) question.selectedIndex.toFloat()
                        else (maxVal.toFloat() / 2).roundToInt().toFloat()
                    // The listeners from the previous bind are removed, so a recycled slider
                    // keeps only one of each for the current question.
                    val layoutListener = SliderLayoutListener(holder, question)
                    // View has no way to remove all layout listeners, so the holder keeps the last
                    // one in order to remove it here.
                    holder.layoutListener?.let { slider.removeOnLayoutChangeListener(it) }
                    holder.layoutListener = layoutListener
                    slider.addOnLayoutChangeListener(layoutListener)
                    // The new change and touch listeners are tied to this question and this
                    // holder.
                    slider.addOnChangeListener(SliderChangeListener(holder, question))
                    slider.addOnSliderTouchListener(SliderTouchListener(holder, question))

                    // A required scale shows titleView and puts an error border on the divider.
                    // Otherwise both are cleared, which also resets a recycled row.
                    this@QuestionAdapter.viewModel.requiredQuestionsLive.value?.let {
                        val qa = FormV2DetailsViewModel.QuestionAnswer(question, holder.d())
                        if (it.contains(qa)) {
                            titleView.visibility = View.VISIBLE
                            dividerView.background =
                                root.context.getDrawable(R.drawable.question_error_border)
                        } else {
                            titleView.visibility = View.GONE
                            dividerView.background = null
                        }

                    }

                }
            }
        }

    }

    /**
     * Holder for the single-option dropdown row.
     */
    inner class SingleOptionHolder(val binding: FormQuestionSingleOptionItemBinding) :
        BaseQuestionHolder(binding) {
        /**
         * The question object is changed in place. The position and the new Boolean go out as a
         * payload, so onBindViewHolder only shows or hides radioGroup.
         */
        fun toggleExpanded(question: QuestionUI.MultiChoiceQuestion) {
            question.checked = question.checked.not()
            notifyItemChanged(d(), question.checked)
        }
    }

    inner class MultipleOptionHolder(val binding: FormQuestionMultipleOptionItemBinding) :
        BaseQuestionHolder(binding) {
        val options = arrayListOf<AnswerOption>()


    }

    /**
     * A positive [limit] is the answer's maximum length; zero or a negative value removes any
     * length filter left from an earlier question.
     */
    private fun TextView.limitLength(limit: Int) {
        // A positive limit replaces the whole filter array, so any other InputFilter on the view
        // is dropped. Otherwise only LengthFilters are removed and the other filters are kept.
        filters = if (limit.isPositive()) arrayOf(InputFilter.LengthFilter(limit))
        else filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
    }

    /**
     * Holder for the footer row (view type 6). bindHolder never fills it.
     */
    inner class EmptyHolder(binding: FormEmptyItemBinding) : LifecycleViewHolder(binding)
    inner class SingleSelectHolder(val binding: FormQuestionSingleSelectItemBinding) :
        BaseQuestionHolder(binding)

    inner class MultipleSelectHolder(val binding: FormQuestionMultipleSelectItemBinding) :
        BaseQuestionHolder(binding)

    /**
     * Holder for the scale row. It remembers its current layout listener across binds.
     */
    inner class ScaleHolder(val binding: FormQuestionScaleOptionItemBinding) :
        BaseQuestionHolder(binding) {
        /**
         * This is the layout listener added in the latest bind. It is kept so the next bind can
         * remove it.
         */
        var layoutListener: View.OnLayoutChangeListener? = null

        /**
         * Writes the whole-number progress into the bound question's selectedIndex and the
         * tooltip, then moves the tooltip over the thumb. For example, with valueFrom 1, valueTo 5
         * and progress 2, the ratio is 0.25. With padding 24, track width 400 and tooltip width
         * 60, x = 24 + 100 - 30 - 10 = 84. In RTL the ratio is 0.75, which gives 284.
         */
        fun updateThumbLabel(progress: Float) {
            binding.apply {
                // toInt truncates, but with stepSize 1 the progress is already a whole number.
                viewModel?.selectedIndex = progress.toInt()
                toolTip.text = progress.toInt().toString()

                val trackSidePadding = slider.trackSidePadding

                // The ratio is the thumb's share of the track, from 0 at valueFrom to 1 at
                // valueTo.
                val progressRatio =
                    (progress - slider.valueFrom) / (slider.valueTo - slider.valueFrom)
                val ltrValue = progressRatio
                val rtlValue = 1 - progressRatio
                // In right-to-left layouts the track is mirrored, so the position is measured from
                // the other end.
                val ratio =
                    if (isLayoutRtl(this.root)) rtlValue else ltrValue

                toolTip.x =
                    (trackSidePadding + (ratio * slider.trackWidth).toInt() - toolTip.width / 2 - 10)
                        .toFloat()

                // The start label hides while the thumb sits at valueFrom, and the end label hides
                // while it sits at valueTo.
                valueFrom.visibility = if (progress != slider.valueFrom) View.VISIBLE else View.GONE
                valueTo.visibility = if (progress == slider.valueTo) View.GONE else View.VISIBLE

            }
        }

        /**
         * Uses ViewCompat so the direction check also works on older API levels.
         */
        private fun isLayoutRtl(v: View): Boolean =
            ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    /**
     * Holder for free-text rows. Its watcher and editor listeners are attached once, at
     * construction. Because the holder is reused, they read the current question through
     * getItem(d()) each time instead of capturing one.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class TextQuestionHolder(val binding: FormQuestionTextItemBinding) :
        BaseQuestionHolder(binding) {
        init {
            binding.etAnswerResponse.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any previous error is dropped first, including the required-field label that
                    // bindHolder may have set.
                    if (binding.inputLayout.error != null)
                        binding.inputLayout.error = null

                    // This relies on the holder having a valid adapter position whenever its text
                    // changes.
                    val question = getItem(d()) as QuestionUI.TextQuestion

                    // Only a question with a positive position has a length limit. For other
                    // questions, the error simply stays cleared.
                    if (question.position.isPositive()) {
                        // The count uses question.answer rather than the edited text s. For
                        // example, a limit of 100 with 100 characters gives 0, which shows
                        // char_limit_reached. 99 characters give 1, which turns error display off.
                        val availableChars =
                            question.position.minus(question.answer.length.intValueOrZero())
                        val hasError = availableChars.isNullOrZero()
                        binding.inputLayout.isErrorEnabled = hasError
                        val string = binding.root.context.getString(R.string.char_limit_reached)

                        binding.inputLayout.error = if (hasError) string else ""

                    }
                }

            })

            // The scrolling movement method lets long text scroll inside the field. The touch
            // listener is supplied by TouchInterceptor.
            binding.etAnswerResponse.setOnTouchListener(TouchInterceptor(0))
            binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

            binding.etAnswerResponse.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // The Done action and a back-key release both clear focus and consume the
                    // event. Returning false leaves any other action to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // User has hit the "Done" button, clear focus
                        binding.etAnswerResponse.clearFocus()
                        return true
                    }
                    // Check for the back button being pressed
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        binding.etAnswerResponse.clearFocus()
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * Holder for phone rows. It uses the same watcher logic as text rows, but reads a
     * NumericQuestion and shows errors on layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class PhoneNumberHolder(val binding: FormQuestionPhoneItemBinding) : BaseQuestionHolder(binding) {

        init {
            binding.etAnswerResponse.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (binding.layout.error != null)
                        binding.layout.error = null
                    // The item is read fresh each time, so it is always the question currently at
                    // this holder's position.
                    val question = getItem(d()) as QuestionUI.NumericQuestion

                    // The limit check matches the text row: a remaining count of zero shows
                    // char_limit_reached, and any other count shows an empty error.
                    if (question.position.isPositive()) {
                        val availableChars =
                            question.position.minus(question.answer.length.intValueOrZero())
                        val hasError = availableChars.isNullOrZero()
                        binding.layout.isErrorEnabled = hasError
                        val string = binding.root.context.getString(R.string.char_limit_reached)

                        binding.layout.error = if (hasError) string else ""
                    }
                }

            })

            // This row uses TouchParentLock as its touch listener, together with in-field
            // scrolling.
            binding.etAnswerResponse.setOnTouchListener(TouchParentLock())
            binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

            binding.etAnswerResponse.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Done and back-key release clear focus the same way as in the text row.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // User has hit the "Done" button, clear focus
                        binding.etAnswerResponse.clearFocus()
                        return true
                    }
                    // Check for the back button being pressed
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        binding.etAnswerResponse.clearFocus()
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * Holder for email rows. It uses the same watcher and editor logic, reads a FreeTextQuestion
     * and shows errors on inputLayout.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class EmailHolder(val binding: FormQuestionEmailItemBinding) : BaseQuestionHolder(binding) {

        init {
            binding.etAnswerResponse.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (binding.inputLayout.error != null)
                        binding.inputLayout.error = null
                    // The item is read at the current position on every change, because the
                    // watcher outlives any single bind.
                    val question = getItem(d()) as QuestionUI.FreeTextQuestion

                    // The same length rule applies: the limit comes from position, and zero
                    // characters left shows the limit message.
                    if (question.position.isPositive()) {
                        val availableChars =
                            question.position.minus(question.answer.length.intValueOrZero())
                        val hasError = availableChars.isNullOrZero()
                        binding.inputLayout.isErrorEnabled = hasError
                        val string = binding.root.context.getString(R.string.char_limit_reached)

                        binding.inputLayout.error = if (hasError) string else ""
                    }
                }

            })

            // This row's touch listener is ParentInterceptLock.
            binding.etAnswerResponse.setOnTouchListener(ParentInterceptLock())
            binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()
            binding.etAnswerResponse.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Done and back-key release clear focus and consume the event.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // User has hit the "Done" button, clear focus
                        binding.etAnswerResponse.clearFocus()
                        return true
                    }
                    // Check for the back button being pressed
                    if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        binding.etAnswerResponse.clearFocus()
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * Holder for combined date-and-time rows. All of its wiring happens in bindHolder.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class DateTimeHolder(val binding: FormQuestionDateTimeItemBinding) : BaseQuestionHolder(binding)

    /**
     * Holder for date-only rows. The picker and the click listener are attached in bindHolder.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class DateHolder(val binding: FormQuestionDateItemBinding) : BaseQuestionHolder(binding)


    /**
     * Holder for time-only rows. The picker and the click listener are attached in bindHolder.
     */
    @SuppressLint("ClickableViewAccessibility")
    inner class TimeHolder(val binding: FormQuestionTimeItemBinding) : BaseQuestionHolder(binding)

    /**
     * Base for every question row. The row's layout must contain a view with id questionsCounter,
     * or construction fails with NullPointerException at the !! below.
     */
    abstract inner class BaseQuestionHolder(binding: ViewDataBinding) :
        LifecycleViewHolder(binding) {
        val questionCounter: AppCompatTextView

        init {
            binding.root.findViewById<View>(R.id.content)

            // The counter view is looked up once and then reused on every bind.
            questionCounter = binding.root.findViewById<AppCompatTextView>(R.id.questionsCounter)!!
        }

        /** The holder's position in the adapter (RecyclerView.ViewHolder's bindingAdapterPosition). */
        fun d(): Int = bindingAdapterPosition

        /**
         * Formats the question_counter string with the 1-based position and the number of real
         * questions. For example, 5 questions make itemCount 6, so the row at position 2 shows 3
         * and 5. Other rows update their numbers only when they are rebound.
         */
        fun updateQuestionCounter() {
            val counterText =
                String.format(
                    itemView.resources.getString(R.string.question_counter),
                    d().plus(1),
                    this@QuestionAdapter.itemCount.minus(1)
                )
            questionCounter.text = counterText
        }
    }

    /**
     * Moving the holder's lifecycle when its view appears lets observers owned by the holder
     * resume.
     */
    override fun onViewAttachedToWindow(holder: LifecycleViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.updateLifecycleState()
    }

    /**
     * Drops the holder's lifecycle back to CREATED while its view is off screen. Anything
     * observing with this holder as owner, such as LiveData, counts as inactive below STARTED.
     */
    override fun onViewDetachedFromWindow(holder: LifecycleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.attached = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Inflates the binding for each code from getItemViewType, without attaching it to the parent.
     * An unknown code falls back to the single-select layout.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            3 -> SingleSelectHolder(
                FormQuestionSingleSelectItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // Code 1 belongs to MultiChoiceQuestion, which is shown as a dropdown with a radio
            // group.
            1 -> SingleOptionHolder(
                FormQuestionSingleOptionItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            4 -> MultipleSelectHolder(
                FormQuestionMultipleSelectItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // Code 2 belongs to SelectedChoiceQuestion, which is shown with an autocomplete field
            // and a nested list.
            2 -> MultipleOptionHolder(
                FormQuestionMultipleOptionItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // The text layout receives the adapter's view model once, at creation. Every other
            // layout gets its data only through bindHolder.
            0 -> TextQuestionHolder(
                FormQuestionTextItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ).apply {
                binding.setItem(viewModel)
            }

            7 -> PhoneNumberHolder(
                FormQuestionPhoneItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            8 -> EmailHolder(FormQuestionEmailItemBinding.inflate(inflater, parent, false))
            9 -> DateTimeHolder(
                FormQuestionDateTimeItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            10 -> DateHolder(
                FormQuestionDateItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                )
            11 -> TimeHolder(
                FormQuestionTimeItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            5 -> ScaleHolder(
                FormQuestionScaleOptionItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // The footer code 6 is only ever returned for the last position.
            6 ->
                EmptyHolder(
                    FormEmptyItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )

            else ->
                SingleSelectHolder(
                    FormQuestionSingleSelectItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
        }
    }


}
