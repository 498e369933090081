package com.branelor.media.forms_v2.provider.repository.models

import jsonconfig.JsonEntity
import jsonnames.SerializedName

/**
 * Unknown fields in the response are ignored, and both fields default to null when absent.
 */
@JsonEntity(ignoreUnknown = true)
data class SubmitFormResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null
)
