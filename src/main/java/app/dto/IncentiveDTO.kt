/*
 * Gson model of one incentive. id reads incentiveId or incentive_id, and icon reads iconUrl or
 * icon_url; value stays null rather than 0 when absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class IncentiveDTO(
    @SerializedName(value = "incentiveId", alternate = ["incentive_id"]) val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("value") val value: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName(value = "iconUrl", alternate = ["icon_url"]) val icon: String? = null,
    @SerializedName(value = "createdAt", alternate = ["created_at"]) val createdAt: String? = null
)
