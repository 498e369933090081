/*
 * Receives string pairs one put call at a time.
 */
package query

interface StringSink {

    fun put(key: String, value: String)

}
