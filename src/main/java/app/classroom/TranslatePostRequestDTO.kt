package app.classroom

import xo.c_2

/**
 * Both fields are required constructor parameters, so neither can be left out when building a
 * request.
 */
data class TranslatePostRequestDTO(
	@c_2("stream_id")
	val streamId: String, 
	
	@c_2("language_to_translate")
	val language: String)
