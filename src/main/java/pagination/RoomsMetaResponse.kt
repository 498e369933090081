/*
 * Gson target for paging totals. Each total accepts a snake_case or camelCase key, is kept as a
 * string, and is null if absent.
 */
package pagination

import com.google.gson.annotations.SerializedName

data class RoomsMetaResponse(
    @SerializedName(value = "total_items", alternate = ["totalItems"]) val totalItems: String? = null,
    @SerializedName(value = "total_pages", alternate = ["totalPages"]) val totalPages: String? = null
)
