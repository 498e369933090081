/*
 * Holds a start and an end value; nothing checks their order.
 */
package pagination

class IntRange(
    @JvmField val start: Int,
    @JvmField val end: Int
)
