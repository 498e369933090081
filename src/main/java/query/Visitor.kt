/*
 * A visitor writes into the StringSink it is handed; the companion's startValue is 0.
 */
package query

interface Visitor {

    fun visit(sink: StringSink)

    companion object {
        val startValue: Int = 0
    }
}
