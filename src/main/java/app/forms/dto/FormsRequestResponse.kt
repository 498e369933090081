/*
 * Gson wrapper whose form key holds the form, null when absent.
 */
package app.forms.dto

import com.google.gson.annotations.SerializedName

data class FormsRequestResponse(
    @SerializedName("form") val form: FormResponse? = null
)
