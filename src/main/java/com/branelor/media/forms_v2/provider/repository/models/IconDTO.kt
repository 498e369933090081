/*
 * Represents an "icon" resource that a form links to, giving black and white variants both as
 * image URLs and as inline SVG strings.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Declares no relationships of its own; every field defaults to null and extra attributes are
 * ignored.
 */
@Type("icon")
@JsonIgnoreProperties(ignoreUnknown=true)
data class IconDTO(
    @Id @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("black_image_url")
    val blackImageUrl: String? = null,
    @JsonProperty("black_svg")
    val blackSVG: String? = null,
    @JsonProperty("white_image_url")
    val whiteImageUrl: String? = null,
    @JsonProperty("white_svg")
    val whiteSVG: String? = null,
)
