package util

/**
 * Defaults for nullable values, as the files importing from `util` call them: some as plain
 * functions, some as extensions. An id is valid when it is positive.
 */
fun booleanValueOrFalse(value: Boolean?): Boolean = value ?: false

fun booleanValueOrTrue(value: Boolean?): Boolean = value ?: true

fun intValueOrZero(value: Int?): Int = value ?: 0

fun Long?.longValueOrZero(): Long = this ?: 0L

fun Long?.orZero(): Long = this ?: 0L

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Long?.isValid(): Boolean = orZero() > 0L

fun Int?.isPositive(): Boolean = (this ?: 0) > 0
