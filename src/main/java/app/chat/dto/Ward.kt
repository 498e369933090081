/*
 * Gson model of a ward, holding a user id, first and last name, and an avatar URL. All of them are
 * nullable and null by default, and equality and hashing compare each field in turn.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class Ward(
	@SerializedName("userId") val userId: String? = null,
	@SerializedName("firstName") val firstName: String? = null,
	@SerializedName("lastName") val lastName: String? = null,
	@SerializedName("avatarUrl") val avatarUrl: String? = null
) {
    override fun toString(): String {
        return "WardsDTO(" +
                "userId=$userId, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "avatarUrl=$avatarUrl" +
                ")"
    }

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Ward) return false

		if (userId != other.userId) return false
		if (firstName != other.firstName) return false
		if (lastName != other.lastName) return false
		if (avatarUrl != other.avatarUrl) return false

		return true
	}

	override fun hashCode(): Int {
		// Each null field adds 0, and the running total is multiplied by 31 before the next field
		// is added. Because of this the order matters: swapping first and last name changes the
		// hash.
		var result = userId?.hashCode() ?: 0
		result = 31 * result + (firstName?.hashCode() ?: 0)
		result = 31 * result + (lastName?.hashCode() ?: 0)
		result = 31 * result + (avatarUrl?.hashCode() ?: 0)
		return result
	}
}
