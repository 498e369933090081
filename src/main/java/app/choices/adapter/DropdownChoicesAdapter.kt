/*
 * Backs a spinner-style dropdown of answer choices with a plain BaseAdapter over the mutable items
 * list. The closed view is a header row bound to the view model and showing question.id; it is
 * inflated once and then returned from convertView without rebinding. Each dropdown row is a
 * checkbox row whose isChecked flag is true only for single-choice questions, and each bind sets
 * the item and moves the answer-choice observation to it. Both holders live in their view's tag
 * and serve as lifecycle owners for those observations. question must be set before any view is
 * built.
 */
package app.choices.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import app.bindings2.BaseCheckBoxBinding
import app.bindings2.TextChoiceBinding
import app.observers.ObserverRouter
import app.tracking.BindingLifecycleOwner
import assessment.QuestionType
import assessments.submit.ui.SubmitAssessmentViewModel
import com.branelor.sciotovalleyoh.R
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI

class DropdownChoicesAdapter(
    val viewModel: SubmitAssessmentViewModel,
) : BaseAdapter() {

    val items = arrayListOf<AnswerChoiceUI>()
    lateinit var question: QuestionUI

    override fun getCount(): Int = items.size

    /**
     * items[position] throws on an out-of-range position, and getCount keeps callers inside the
     * list.
     */
    override fun getItem(position: Int): Any = items[position]

    /**
     * Ids are positions, so an id names a slot in items, not a particular choice.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: HeaderViewHolder
        val v: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent!!.context)
            val binding = DataBindingUtil.inflate<TextChoiceBinding>(
                inflater, R.layout.dropdown_header_item, parent, false
            )
            binding.handler = viewModel
            binding.text = question.id
            holder = HeaderViewHolder(binding)
            v = holder.root
            holder.root.tag = holder
        } else {
            v = convertView
            // A reused view must have been inflated by this method, because its tag is cast to
            // HeaderViewHolder.
            holder = v.tag as HeaderViewHolder
        }
        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // When the popup is a ListView, its choice mode is switched off so the list keeps no
        // selection of its own and the check state comes only from the bindings; the mode is
        // written only when it differs.
        if (parent is ListView) {
            if (parent.choiceMode != ListView.CHOICE_MODE_NONE)
                parent.choiceMode = ListView.CHOICE_MODE_NONE
        }
        val holder: DropdownChoiceViewHolder
        val v: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent!!.context)
            val binding = DataBindingUtil.inflate<BaseCheckBoxBinding>(
                inflater, R.layout.dropdown_choice_item, parent, false
            )
            binding.handler = viewModel
            binding.isChecked = question.type == QuestionType.QUESTION_TYPE_SINGLE_CHOICE
            holder = DropdownChoiceViewHolder(binding)
            v = holder.root
            holder.root.tag = holder
        } else {
            v = convertView
            // Recycled dropdown views carry a DropdownChoiceViewHolder tag from the branch above,
            // so the cast relies on them coming only from this method.
            holder = v.tag as DropdownChoiceViewHolder
        }
        val item = items[position]
        holder.binding.item = item
        // Each bind adds a new observer on the holder's lifecycle; the observer from the
        // previous item bound to a recycled view is removed first.
        holder.clearObservation?.invoke()
        // A null handler leaves observed null, so nothing is observed and the next bind's clear
        // call does nothing.
        val observed = holder.binding.handler?.observeAnswerChoice(item)
        observed?.observe(holder, ObserverRouter(holder))
        holder.clearObservation = { observed?.removeObservers(holder) }

        return v
    }

    class HeaderViewHolder(binding: TextChoiceBinding) :
        BindingLifecycleOwner(binding)

    class DropdownChoiceViewHolder(val binding: BaseCheckBoxBinding) :
        BindingLifecycleOwner(binding) {
        var clearObservation: (() -> Unit)? = null
    }
}
