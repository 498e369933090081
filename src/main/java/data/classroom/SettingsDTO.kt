/*
 * Holds a class's feature switches from the JSON settings object. Each switch is nullable, so a
 * missing key reads as null rather than false.
 */
package data.classroom

import com.google.gson.annotations.SerializedName

data class SettingsDTO(
		@SerializedName("documents")
		val isDocumentsEnabled: Boolean? = null,
		@SerializedName("messages")
		val isMessagesEnabled: Boolean? = null,
		@SerializedName("class_info")
		val isClassInfoEnabled: Boolean? = null,
		@SerializedName("announcements")
		val isAnnouncementsEnabled: Boolean? = null,
		@SerializedName("classwork")
		val isClassworkEnabled: Boolean? = null,
		@SerializedName("behavior")
		val isBehaviorEnabled: Boolean? = null
)
