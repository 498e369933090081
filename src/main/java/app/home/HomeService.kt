/*
 * Retrofit call returning the raw home-section Response, so callers can check its status.
 */
package app.home

import app.home.model.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeService {

  @GET("v2/o/[school_id]/home.json")
  suspend fun fetchHome(): Response<HomeSectionResponse>
}
