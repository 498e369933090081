/*
 * Pairs a message and a participant, either of which may be null, with the read receipts.
 */
package app.data.entity

data class MessageAndParticipant(
    val message: MessageEntity?,
    val participant: ParticipantEntity?,
    val readReceipts: List<ReadReceiptEntity>
)
