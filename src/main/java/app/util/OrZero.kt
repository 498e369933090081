package app.util

/**
 * A missing id read as zero.
 */
fun Long?.orZero(): Long = this ?: 0L
