/*
 * Holds user profile fields; pendingTermsOfUse is true unless supplied.
 */
package auth.model

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse: Boolean = true
) {
    fun isGuardian(): Boolean = roomsRole == "guardian"
}
