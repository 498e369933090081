package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date forms a day's name may come in (a dining menu is named after its day): ISO first, then the
 * US numeric and long forms.
 */
private val dayNamePatterns = listOf("yyyy-MM-dd", "MM/dd/yyyy", "MMMM d, yyyy")

/**
 * The day the text names, at midnight in the default time zone, or null when the text is empty or
 * in none of the known forms.
 */
fun AppUtils.Companion.parseDate(text: String?): Calendar? {
    if (text.isNullOrBlank()) return null
    for (pattern in dayNamePatterns) {
        val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
        val date = try {
            format.parse(text.trim())
        } catch (e: ParseException) {
            null
        } ?: continue
        return Calendar.getInstance().apply { time = date }
    }
    return null
}
