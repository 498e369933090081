/*
 * Request body for ClassroomApi.translateStream; both fields are required.
 */
package app.classroom

import com.google.gson.annotations.SerializedName

data class TranslatePostRequestDTO(
	@SerializedName("stream_id")
	val streamId: String, 
	
	@SerializedName("language_to_translate")
	val language: String)
