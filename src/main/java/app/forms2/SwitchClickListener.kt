/*
 * Dispatches a click on an integer code, casting its two untyped items per branch in the same way
 * as ActionClickListener. Code 0 opens a date picker seeded from the form's calendar and writes
 * the pick through DateSetListener. Code 1 hands the answer option to the choice adapter, and code
 * 2 reports an attachment click together with the adapter's message. Every other code opens the
 * attachment through the fragment's listener.
 */
package app.forms2

import android.app.DatePickerDialog
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import app.forms.details.QuestionChoiceAdapter
import app.survey.AnswerOption
import app.attachments.ui.AttachmentAdapter
import app.attachments.AttachmentUI
import app.attachments3.AttachmentsSectionFragment

class SwitchClickListener(
    val clickInt: Int,
    val clickItem: Any,
    val clickItem2: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(clickInt) {
            0 -> {
                val editText = clickItem as TextInputEditText
                val instance = clickItem2 as FormFieldViews
                val context = editText.context
                val year = instance.calendar[Calendar.YEAR]
                val month = instance.calendar[Calendar.MONTH]
                val day = instance.calendar[Calendar.DAY_OF_MONTH]
                // Calendar.MONTH is zero-based just as DatePickerDialog expects, so it passes
                // through unchanged, and DateSetListener adds one only when formatting.
                val dialog = DatePickerDialog(context, DateSetListener(editText), year, month, day)
                dialog.show()
            }
            1 -> {
                val instance = clickItem as QuestionChoiceAdapter
                val item = clickItem2 as AnswerOption
                instance.itemClick(item)
            }
            2 -> {
                val instance = clickItem as AttachmentAdapter
                val item = clickItem2 as AttachmentUI
                // The adapter's message is passed along with the attachment, so the callee knows
                // which message the attachment belongs to.
                instance.listener.onAttachmentMessageClicked(instance.message, item)
            }
            else -> {
                val instance = clickItem as AttachmentsSectionFragment
                val item = clickItem2 as AttachmentUI
                instance.listener.onAttachmentOpened(item)
            }
        }
    }
}
