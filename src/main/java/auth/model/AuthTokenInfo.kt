/*
 * Holds token response fields, each defaulting to an empty string or zero when not supplied.
 */
package auth.model

data class AuthTokenInfo(
    val accessToken: String = "",
    val createdAt: Int = 0,
    val expiresIn: Int = 0,
    val idToken: String = "",
    val refreshToken: String = "",
    val scope: String = "",
    val tokenType: String = ""
)
