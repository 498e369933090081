/*
 * Carries the form's visibility flags, read from a nested plain JSON object rather than a JSON:API
 * resource.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each flag is a nullable Boolean, so a null in the payload stays null instead of reading as
 * false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Settings(
    @JsonProperty("school_website_visibility") val schoolWebsiteVisibility: Boolean?,
    @JsonProperty("school_mobile_app_visibility") val schoolMobileAppVisibility: Boolean?,
    @JsonProperty("school_app_menu_visibility") val schoolAppMenuVisibility: Boolean?
)
