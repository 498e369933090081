/*
 * Builds 24-character hex ids from four zero-padded parts. In order, these are seconds since the
 * epoch (8 characters), a random value fixed per process (6), a second fixed random value (4) and
 * a shared counter (6).
 */
package app.chat.thread

import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

object ObjectIdGenerator {
    val processUnique: Int = Math.floor(Math.random() * 16777215).toInt()
    val processId: Int = Math.floor(Math.random() * 32767).toInt()
    val counter: AtomicInteger = AtomicInteger(SecureRandom().nextInt())

    fun generateId(): String {
        val time = Date().time / 1000
        // Masking keeps the low 24 bits, so a negative or wrapped counter still fits in six hex
        // digits. getAndIncrement gives each concurrent call its own value.
        val counterValue: Int = counter.getAndIncrement() and 0xffffff

        val hexTime = time.toString(16)
        val hexProcessUnique = processUnique.toString(16)
        val hexProcessId = processId.toString(16)
        val hexCounter = counterValue.toString(16)

        val longHexTime = "00000000".substring(0, 8 - hexTime.length) + hexTime
        val longHexProcessUnique = "000000".substring(0, 6 - hexProcessUnique.length) + hexProcessUnique
        // Left-pads with zeros; for example, processId 255 gives "ff" and then "00ff".
        val longHexProcessId = "0000".substring(0, 4 - hexProcessId.length) + hexProcessId
        val longHexCounter = "000000".substring(0, 6 - hexCounter.length) + hexCounter

        return longHexTime + longHexProcessUnique + longHexProcessId + longHexCounter
    }
}
