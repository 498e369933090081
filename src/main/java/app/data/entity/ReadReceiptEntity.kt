/*
 * Records a user's read of a message in a thread, timestamped by default in current epoch seconds.
 */
package app.data.entity

data class ReadReceiptEntity(
    val threadId: String = "",
    val messageId: String = "",
    val userId: String = "",
    val readAtTimestamp: Long = System.currentTimeMillis() / 1000
)
