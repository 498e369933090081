/*
 * Holds one form element read from a JSON:API resource of type "element", with its choices
 * attached from the included resources named by the element_choices relationship.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Every property is nullable with a null default, so a missing attribute stays null, and unknown
 * attributes are skipped rather than failing the parse.
 */
@Type("element")
@JsonIgnoreProperties(ignoreUnknown = true)
data class FormElementDTO(
    @Id @JsonProperty("id")         val id                : String? = null,
    @JsonProperty("title")          val title             : String? = null,
    @JsonProperty("position")       val position          : Int?    = null,
    @JsonProperty("config")         val config            : Config? = null,
    @JsonProperty("element_type")   val elementType       : String? = null,
    @Relationship("element_choices") @JsonProperty("element_choices") val elementChoices: List<ElementChoiceDTO>? = null
)
