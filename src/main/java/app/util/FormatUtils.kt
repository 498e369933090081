package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date formatting of the behaviour screens.
 */
object FormatUtils {

    /**
     * Formats a server timestamp (ISO, UTC) as the device region's date and 12-hour time, for
     * example "Dec 14 2026 03:05 PM"; an unparsable value is returned as it is.
     */
    @JvmStatic
    fun formatTimestampAMPM(timestamp: String): String {
        val format = formatting.FormatUtils.currentDateTimeFormat()
        val parser = SimpleDateFormat(format.isoDateTimePattern, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val date = try {
            parser.parse(timestamp)
        } catch (e: ParseException) {
            null
        } ?: return timestamp
        return SimpleDateFormat("${format.monthDayYearPattern} ${format.timePattern}", Locale.getDefault()).format(date)
    }
}
