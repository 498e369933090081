/*
 * Gson wrapper whose only field is the nullable "data" object. Equality and hashing defer to that
 * object, so two responses without data are equal.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class MercuryResponse {

    @SerializedName("data")
    val data: DataDTO? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MercuryResponse) return false

		if (data != other.data) return false

		return true
	}

	override fun hashCode(): Int = data?.hashCode() ?: 0

	override fun toString(): String {
		return "MercuryResponseDTO(dataDTO=$data)"
	}
}
