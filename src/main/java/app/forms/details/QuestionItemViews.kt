package app.forms.details

import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import android.widget.TextView
import app.binding2.RadioGroupListBinding
import app.binding2.RadioQuestionBinding
import app.binding2.SliderBinding
import app.binding2.TextFieldRowBinding
import app.binding2.TextInputEditBinding
import app.binding2.TextInputFieldBinding
import app.binding2.TimedTextInputEditBinding
import app.binding2.TwoFieldFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/*
 * The question rows' views under the names QuestionAdapter gives them (the layouts' view names),
 * over the item bindings' own field names.
 */

/** The answer field of a text question (form_question_text_item). */
val TimedTextInputEditBinding.etAnswerResponse: TextInputEditText
    get() = inputEdit

/** The answer field of a phone number question (form_question_phone_item). */
val TextInputEditBinding.etAnswerResponse: TextInputEditText
    get() = input

/** The answer field of an email question (form_question_email_item). */
val TextFieldRowBinding.etAnswerResponse: TextInputEditText
    get() = textInput

/** The layout around the email answer field, which shows its errors. */
val TextFieldRowBinding.inputLayout: TextInputLayout
    get() = textLayout

/** The time field of a date and time question (form_question_date_time_item); `input` is the date. */
val TwoFieldFormBinding.inputEdit: TextInputEditText
    get() = secondInput

/** The date field of a date question (form_question_date_item). */
val TextInputFieldBinding.inputEdit: TextInputEditText
    get() = textInput

/** The layout around the date field, which shows its errors. */
val TextInputFieldBinding.inputLayout: TextInputLayout
    get() = textLayout

/** The dropdown field of a single option question (form_question_single_option_item). */
val RadioGroupListBinding.radioButton: AutoCompleteTextView
    get() = autoCompleteView

/** The layout around the dropdown field: its end icon opens the options, it shows the errors. */
val RadioGroupListBinding.textInput: TextInputLayout
    get() = layout

/** The label at the start of the scale (form_question_scale_option_item). */
val SliderBinding.valueFrom: TextView
    get() = minLabel

/** The label at the end of the scale. */
val SliderBinding.valueTo: TextView
    get() = maxLabel

/** The radio group of a single select question (form_question_single_select_item). */
val RadioQuestionBinding.radioButton: RadioGroup
    get() = radioGroup
