/*
 * Wraps a submission under the top-level "data" key for Gson serialization.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

data class SubmitFormBody(
    @SerializedName("data")
    val data: Data
)
