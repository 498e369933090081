package app.sorting

/**
 * Comparison helpers used by the feed and section comparators.
 */
object SortUtils {

    /**
     * Compares two ints in ascending order: negative when [first] < [second], zero when equal.
     */
    fun compareInts(first: Int, second: Int): Int = first.compareTo(second)
}
