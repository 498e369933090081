/*
 * Turns a picked 24-hour time into 12-hour text with AM or PM.
 */
package app.forms2

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class TimeSetListener(
    private val timeField: TextInputEditText
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hour: Int, min: Int) {
        var h = hour
        val period: String = if (h < 12) {
            "AM"
        } else {
            // Hour 13 becomes 1 PM, while hour 12 stays 12 PM.
            if (h > 12) h -= 12; "PM"
        }
        // Midnight, hour 0, is shown as 12 AM, so minute 5 gives "12:05 AM".
        if (h == 0) {
            h = 12
        }
        timeField.setText(String.format(Locale.US, "%s:%02d %s", h, min, period))
    }
}
