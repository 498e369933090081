/*
 * A collapsible card where the user types a question and submits it. Taps on the arrow or the
 * label call toggleExpanded, which changes isExpanded, the binding's enabled state and the arrow's
 * icon and accessibility text together. A text watcher recolours the counter by length. Submit
 * passes the text to the registered listener, clears the field and toggles the card, so
 * setOnSendMessageClickListener has to be called before the first submit.
 */
package com.branelor.core_ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil

import com.branelor.sciotovalleyoh.R
import com.google.android.material.card.MaterialCardView

import app.bindings.InputFieldBaseBinding

import app.util.AppUtils.Companion.intValueOrZero

class HaveQuestionView(
    context: Context,
    attributeSet: AttributeSet?
) : MaterialCardView(context, attributeSet, R.attr.materialCardViewStyle) {

    /**
     * This form is for creating the view in code; it passes no attributes, so the card relies on
     * the materialCardViewStyle theme attribute.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this card as the field
     * is initialised, before init runs.
     */
    val binding: InputFieldBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.have_question_view, this, true, null)
    /**
     * Starts collapsed; the binding's enabledState mirrors this flag and toggleExpanded keeps both
     * in step.
     */
    private var isExpanded: Boolean = false

    init {
        binding.setEnabledState(isExpanded)
        binding.resetCountThreshold()
        binding.setMaxLength()

        binding.dropdownArrow.setOnClickListener {
            toggleExpanded()
        }

        binding.questionLabel.setOnClickListener {
            toggleExpanded()
        }

        binding.submitButton.setOnClickListener {
            sendMessage(this)
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Lengths from 0 to 500 keep the counter black and anything longer turns it red;
                // for example, 500 characters stay black and 501 turn red.
                if (intValueOrZero(s?.length) in 0..500) {
                    binding.counterText.setTextColor(resources.getColor(android.R.color.black, null))
                } else {
                    binding.counterText.setTextColor(resources.getColor(R.color.primaryRed, null))
                }
            }
        })
    }

    private fun getQuestionText(): String {
        return binding.inputField.text.toString()
    }

    fun toggleExpanded() {
        if (isExpanded) {
            binding.setEnabledState(false)
            isExpanded = false
            binding.dropdownArrow.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
            binding.dropdownArrow.contentDescription = context.getString(R.string.expand_content)
        } else {
            binding.setEnabledState(true)
            isExpanded = true
            binding.dropdownArrow.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
            binding.dropdownArrow.contentDescription = context.getString(R.string.collapse_content)
        }
    }

    fun setTeacherHint(teacherFullName: String) {
        if (teacherFullName.isNotEmpty()) {
            binding.inputField.hint = resources.getString(
                R.string.send_message_hint_teacher, teacherFullName
            )
        } else {
            binding.inputField.hint = resources.getString(R.string.send_message_hint_generic)
        }
    }

    /**
     * sendMessage reads this without a check, so a submit before setOnSendMessageClickListener
     * throws because the lateinit is not yet set.
     */
    private lateinit var onSendMessageOnClickListener: OnSendMessageClickListener

    fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
        onSendMessageOnClickListener = onSendMessageClickListener
    }

    interface OnSendMessageClickListener {
        fun onSendMessageClick(message: String)
    }

    companion object {

        @JvmStatic
        fun sendMessage(haveQuestionView: HaveQuestionView) {
            // The listener gets the text before the field is cleared, so it receives what was
            // typed. The toggle then flips the card, which collapses it if it was open.
            haveQuestionView.onSendMessageOnClickListener.onSendMessageClick(haveQuestionView.getQuestionText())
            haveQuestionView.binding.inputField.text?.clear()
            haveQuestionView.toggleExpanded()
        }
    }
}
