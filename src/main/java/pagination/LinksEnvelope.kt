package pagination

import com.google.gson.annotations.SerializedName

/**
 * A way to deserialize only the "links" part of the API response
 */
open class LinksEnvelope(
    @SerializedName("links") val links: LinksResponse? = null
)
