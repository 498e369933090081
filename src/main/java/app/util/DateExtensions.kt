package app.util

import java.util.Calendar

/**
 * AppUtils' date helpers in the extension form the mappers call them in.
 */
fun String?.formatDateOnly(): String = AppUtils.formatDateOnly(this)

/** A "yyyy-MM-dd" date as a Calendar; null when it does not parse. */
fun String.parseDate(): Calendar? = AppUtils.toCalendarOrNull(this)

/** The date-time rewritten in the time pattern of the device's region (AppUtils.reformatDate). */
fun String.reformatDate(inputFormat: String, useUtcFormat: Boolean): String =
    with(AppUtils) { this@reformatDate.reformatDate(inputFormat, useUtcFormat) }
