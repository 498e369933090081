/*
 * Declares an encoder that turns a value into a JSON string and may throw JSONException.
 */
package payload

import org.json.JSONException

interface JsonEncoder<in T : Any> {
    @Throws(JSONException::class)
    fun encode(value: T): String
}
