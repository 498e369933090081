/*
 * Handles confirmation in the date picker for a DateHolder row: the selected epoch milliseconds
 * are shown in textInput as a readable date such as "Mar 5, 2024"-style text and stored on the
 * bound question as a yyyy-MM-dd string.
 */
package app.forms.details

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DatePickerListener(private val fragment: QuestionAdapter.DateHolder) :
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
        this_.binding.textLayout.setError(null)
        val binding = this_.binding
        binding.textInput.setText(dateString)
        // With no view model bound, this throws after the text field has already been updated, so
        // the display and stored answer can disagree.
        val item = binding.viewModel ?: throw NullPointerException("null cannot be cast to non-null type com.branelor.media.forms_v2.details.models.QuestionUI.DateTimeQuestion")
        // the picker selection is midnight UTC, so the stored date is formatted in UTC as well
        item.dateAnswer = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(selectedDate)
    }
}
