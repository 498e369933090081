/*
 * Immutable user record in which every field defaults to an empty string, and data-class equality
 * and copy cover all eleven fields.
 */
package app.rooms

data class RoomsUser (
    val userId: String = "",
    val personId: String = "",
    val districtId: String = "",
    val clientId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val entityType: String = "",
    val updatedAt:  String = "",
    val archivedAt: String = "")
