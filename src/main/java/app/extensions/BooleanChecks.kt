package app.extensions

/**
 * Null-safe checks of a Boolean flag for the bindings' expressions.
 */
object BooleanChecks {

    /** True only for a set flag; null counts as false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
