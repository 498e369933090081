package app.pages

import app.pages.model.Page
import xo.c_2

/**
 * Every field defaults, so a missing "pages" key yields null, not empty.
 */
data class PagesResponse(
    @c_2("pages")
    val pages: List<Page>? = null
)
