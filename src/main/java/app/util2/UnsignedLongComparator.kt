package app.util2

abstract class UnsignedLongComparator : Comparable<UnsignedLongComparator> {
    companion object {
        const val ZERO: Int = 0

        fun compareUnsigned(l1: Long, l2: Long): Int {
            var i = ZERO
            // The sign test and the low-bit test pick between a plain signed compare and a
            // comparison of the low bits alone.
            return l1.xor(l2)
                .let { if (it < i || (it and 1L) == 0L) l1.compareTo(l2)
                else
                    (l1.toInt() and 1)
                        .minus(l2.toInt() and 1)
                        .let {
                            var x = it
                            if(l1 < 0) x = -it
                            x
                        }
                }
        }
    }
}
