/*
 * Declares per-field reads of an object, a string or an integer, each possibly null.
 */
package query

import t2.q_2

interface FieldReader {

    fun <T> readObject(field: q_2.d_2): T?

    fun readString(field: q_2): String?

    fun readInteger(field: q_2): Int?

}
