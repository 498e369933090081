package store

/**
 * Reads key/value rows of a database cursor: a [Mapper] turns a cursor into its result, one
 * [CursorRow] for each row's key and value.
 */
class CursorMapper {

    /** Maps [data] (a cursor) to its result, or fills a target and returns null. */
    interface Mapper {
        fun apply(data: Any?): Any?
    }

    /** One row's key and value, as read from the cursor's second and third columns. */
    data class CursorRow(val key: String?, val value: String?)

    companion object {
        /** The type of the rows these mappers read: key/value pairs. */
        const val ROW_TYPE = "key_value"
    }
}
