/*
 * Compares longs as unsigned, so -1L ranks above 1L because it becomes 2^64-1.
 */
package app.util2

abstract class UnsignedLongComparator : Comparable<UnsignedLongComparator> {
    companion object {
        const val ZERO: Int = 0

        fun compareUnsigned(l1: Long, l2: Long): Int {
            return l1.toULong().compareTo(l2.toULong())
        }
    }
}
