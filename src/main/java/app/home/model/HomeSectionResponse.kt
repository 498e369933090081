/*
 * Pairs the optional home feed with its meta, which defaults to empty fields.
 */
package app.home.model

import com.google.gson.annotations.SerializedName

data class HomeSectionResponse(
    @SerializedName("home") val home: HomeFeedResponse? = null,
    @SerializedName("meta") val meta: HomeMetaResponse = HomeMetaResponse()
)
