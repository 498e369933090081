/*
 * Describes one form element's settings, read by Jackson from snake_case keys.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and every field is nullable; dateTimeType, leftLabel and rightLabel
 * default to null, while the other fields have no default. charactersLimit is read from the
 * "character_no_limit" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Config(
    @JsonProperty("dropdown") val isDropdown: Boolean?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("required_answer") val requiredAnswer: Boolean?,
    @JsonProperty("character_no_limit") val charactersLimit: Int?,
    @JsonProperty("date_time_type") val dateTimeType: String? = null,
    @JsonProperty("left_label") val leftLabel: String? = null,
    @JsonProperty("right_label") val rightLabel: String? = null,
    @JsonProperty("upper_bound") val upperBound: Int?
)
