package pagination

import xo.SerializedName

/**
 * A way to deserialize only the "links" part of the API response
 */
internal open class LinksEnvelope(
    @SerializedName("links") val links: LinksResponse? = null
)
