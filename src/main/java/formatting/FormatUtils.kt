package formatting

import app.datetime.DateTimeFormat
import java.util.Locale

/**
 * Picks the date and time patterns for the device's region: British and Mexican users get their
 * day-before-month formats, everyone else the base (US) patterns.
 */
object FormatUtils {
    @JvmStatic
    fun currentDateTimeFormat(): DateTimeFormat =
        when (Locale.getDefault().country) {
            "GB" -> DateTimeFormat.GbDateTimeFormat()
            "MX" -> DateTimeFormat.MxDateTimeFormat()
            else -> DateTimeFormat.FallbackDateTimeFormat()
        }
}
