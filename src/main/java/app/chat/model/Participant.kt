/*
 * Immutable description of one chat member, whose guardians are nested Participant values.
 */
package app.chat.model

/**
 * Every property has a default, so Participant() is valid; lastMessageReadAt is a Long starting at
 * 0.
 */
data class Participant(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val participantType: String = "",
    val guardians: List<Participant> = emptyList(),
    val wards: String = "",
    val lastMessageReadAt: Long = 0
)
