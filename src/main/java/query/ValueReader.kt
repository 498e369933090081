/*
 * Reads a value of type T, or null, from a reader; the companion's startValue is 0.
 */
package query

interface ValueReader<out T : Any> {

    fun read(reader: i3.a_2): T?

    companion object {
        val startValue: Int = 0
    }
}
