/*
 * Gson-mapped record of one day's menu: meal texts plus date parts, each read from the JSON key
 * named in its annotation.
 */
package app.home.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent keys stay null.
 */
data class MenuResponse(
    @SerializedName("id")     val id           : Long?   = null,
    @SerializedName("name")   val name         : String? = null,
    @SerializedName("breakfast") val breakfast   : String? = null,
    @SerializedName("lunch")  val lunch        : String? = null,
    @SerializedName("dinner") val dinner       : String? = null,
    @SerializedName("date")   val date   : String? = null,
    @SerializedName("month")  val month        : String? = null,
    @SerializedName("dayOfWeek") val dayOfWeek  : String? = null,
    @SerializedName("dayOfMonth") val dayOfMonth : String? = null
)
