package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The terms of use as the auth server sends them: an HTML document in content.
 */
data class TermsOfUseDTO(
    @SerializedName("content")
    val content: String? = null,
)
