package userdata

/**
 * The signed-in user as the account service's whoami describes them; userId is the full user urn.
 */
data class UserInfo(
    val userId: String = "",
    val personId: String = "",
    val districtId: String = "",
    val clientId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val entityType: String = "",
    val updatedAt: String = "",
    val archivedAt: String = ""
)
