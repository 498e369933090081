/*
 * Gson model for a submit result; isSuccess stays false unless sent.
 */
package app.forms.dto

import com.google.gson.annotations.SerializedName

data class SubmitFormResponse2(
    @SerializedName("success") val isSuccess: Boolean = false
)
