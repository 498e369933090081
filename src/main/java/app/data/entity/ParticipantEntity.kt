/*
 * Holds a participant's identity, contact and type fields, each defaulting to an empty string.
 */
package app.data.entity

data class ParticipantEntity(
    val userId: String = "",
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val type: String = "",
    val wards: String = "",
)
