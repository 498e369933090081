/*
 * Holds a function, and map forwards its reader to it, returning whatever it yields, null
 * included.
 */
package query

class FieldMapper(
    val mapper: (reader: FieldReader) -> Any?
) {

    fun map(reader: i3.a_2): Any? {
        return mapper(reader)
    }

}
