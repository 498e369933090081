/*
 * Carries one answer to a form element, mapped from snake_case JSON keys by Gson.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.google.gson.annotations.SerializedName

/**
 * Jackson skips unknown keys, and answerText and elementChoiceId default to null while elementId
 * is required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Answer(
    @SerializedName("element_id") val elementId: Int,
    @SerializedName("answer_text") val answerText: String? = null,
    @SerializedName("element_choice_id") val elementChoiceId: Int? = null
)
