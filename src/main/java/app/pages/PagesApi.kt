/*
 * Declares a Retrofit GET for pages.json that returns the whole Response wrapper, so callers can
 * check the status.
 */
package app.pages

import retrofit2.Response
import retrofit2.http.GET

interface PagesApi {
    @GET("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): Response<PagesResponse>
}
