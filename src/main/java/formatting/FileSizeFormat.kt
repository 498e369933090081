package formatting

import java.util.Locale

/**
 * A byte count written as a string, shown with one decimal in the largest unit that keeps it at
 * least 1 ("2048" -> "2.0 KB"). Text that is not a number is returned as it is.
 */
fun String.formatFileSize(): String {
    val bytes = trim().toLongOrNull() ?: return this
    if (bytes < 1024) return "$bytes B"
    val units = listOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
}
