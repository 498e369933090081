package app.pages

import xt.z
import zt.f_2

/**
 * The bracketed path segments are placeholders; this interface never fills them itself.
 */
interface PagesApi {
    @f_2("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): z<PagesResponse>
}
