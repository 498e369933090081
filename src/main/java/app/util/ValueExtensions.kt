package app.util

/**
 * A missing value read as false or zero.
 */
fun Boolean?.booleanValueOrFalse(): Boolean = this ?: false

fun Int?.intValueOrZero(): Int = this ?: 0

fun Long?.longValueOrZero(): Long = this ?: 0L
