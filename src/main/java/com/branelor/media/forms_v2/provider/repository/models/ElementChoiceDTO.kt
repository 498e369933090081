/*
 * Represents one choice of a form element as a JSON:API resource.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

@Type("element_choice")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ElementChoiceDTO(
    @Id
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("title")
    val title: String? = null
)
