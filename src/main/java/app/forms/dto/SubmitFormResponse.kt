package app.forms.dto

import gson.SerializedName

/**
 * isSuccess defaults to false, so a body without "success" counts as failure.
 */
data class SubmitFormResponse(
    @SerializedName("success") val isSuccess: Boolean = false
)
