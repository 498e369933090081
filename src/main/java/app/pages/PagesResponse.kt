/*
 * Gson model for the pages payload; pages is null when the key is absent.
 */
package app.pages

import app.pages.model.Page
import com.google.gson.annotations.SerializedName

data class PagesResponse(
    @SerializedName("pages")
    val pages: List<Page>? = null
)
