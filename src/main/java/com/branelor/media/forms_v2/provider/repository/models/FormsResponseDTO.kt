/*
 * Maps a JSON:API "form" resource to a flat record, with its nested settings object and an icon
 * resource attached through the icon relationship.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown attributes are ignored, and any absent field is left null by its default. Dates and the
 * url stay as raw strings with no parsing, so callers must handle their format and null
 * themselves.
 */
@Type("form")
@JsonIgnoreProperties(ignoreUnknown=true)
data class FormsResponseDTO(
    @Id @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("status")
    val status: String? = null,
    @JsonProperty("secondary_organization_id")
    val secondaryOrganizationId: String? = null,
    @JsonProperty("close_date")
    val closeDate: String? = null,
    @JsonProperty("url")
    val url: String? = null,
    @JsonProperty("created_at")
    val createdAt: String? = null,
    @JsonProperty("unique_id")
    val uniqueId: String? = null,
    @JsonProperty("settings")
    val settings: Settings? = null,
    @Relationship("icon")
    @JsonProperty("icon")
    val icon: IconDTO? = null

)
