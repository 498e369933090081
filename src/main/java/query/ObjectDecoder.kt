/*
 * Decodes a field's raw value into the non-null type R, or returns null.
 */
package query

import t2.q_2

interface ObjectDecoder<out R : Any> {

    fun decode(field: q_2, value: Any?): R?

}
