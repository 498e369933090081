package app.util2

abstract class UnsignedLongComparator : Comparable<UnsignedLongComparator> {
    companion object {
        const val ZERO: Int = 0

        fun compareUnsigned(l1: Long, l2: Long): Int {
            // Flipping the sign bit of both maps unsigned order onto signed order.
            return l1.xor(Long.MIN_VALUE).compareTo(l2.xor(Long.MIN_VALUE))
        }
    }
}
