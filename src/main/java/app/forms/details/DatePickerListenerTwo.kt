/*
 * Same flow as the DateHolder listener, for a DateTimeHolder row: the chosen day is shown in input
 * as readable text and only dateAnswer is set, so any time part is left unchanged.
 */
package app.forms.details

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DatePickerListenerTwo(private val fragment: QuestionAdapter.DateTimeHolder) :
    MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any) {
        val this_ = fragment
        // The selection must be a boxed Long; any other type throws ClassCastException here.
        val selectedDate = selection as Long
        val formatterWithTime = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val dateString = formatterWithTime.format(selectedDate)
        // Clears any earlier validation error before the new value is written.
        this_.binding.inputLayout.setError(null)
        val binding = this_.binding
        binding.input.setText(dateString)
        // With no view model bound, this throws after input already shows the new date, so the
        // display and stored answer can disagree.
        val item = binding.viewModel ?: throw NullPointerException("null cannot be cast to non-null type com.branelor.media.forms_v2.details.models.QuestionUI.DateTimeQuestion")
        // the picker selection is midnight UTC, so the stored date is formatted in UTC as well
        item.dateAnswer = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(selectedDate)
    }
}
