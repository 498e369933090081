package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import xo.c_2

/**
 * Keep stops shrinking from renaming these fields; every field defaults to null, so absent JSON
 * keys still parse.
 */
@Keep
data class DocumentOwnerDTO(
    @c_2("arn") val arn: String? = null,
    @c_2("avatar") val avatar: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("name") val name: String? = null
)
