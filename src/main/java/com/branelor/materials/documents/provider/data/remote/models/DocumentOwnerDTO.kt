/*
 * Holds a document owner's details as Gson reads them from JSON, with each field null when its key
 * is absent.
 */
package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DocumentOwnerDTO(
    @SerializedName("arn") val arn: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("name") val name: String? = null
)
