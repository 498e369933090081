/*
 * Gson model with a nullable id, a channel number and a body. Equality and hashing compare each
 * field in turn.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class MonitorIds(
	@SerializedName("id") val id: String? = null,
	@SerializedName("chan") val chan: Int? = 0,
	@SerializedName("body") val body: String? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MonitorIds) return false

		if (id != other.id) return false
		if (chan != other.chan) return false
		if (body != other.body) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + (chan?.hashCode() ?: 0)
		result = 31 * result + (body?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "MonitorIDsDTO(id=$id, chan=$chan, body=$body)"
	}
}
