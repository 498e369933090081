/*
 * Writes a date picked in a DatePickerDialog into a text field.
 */
package app.forms2

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText

class DateSetListener(
    private val dateField: TextInputEditText
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datepicker: DatePicker, year: Int, month: Int, day: Int) {
        // the picker reports a zero-based month
        dateField.setText(String.format("%s/%s/%s",
            month + 1,
            day,
            year)
        )
    }
}
