/*
 * Sends calls to a URL given at call time rather than to a fixed path. It supports a GET that
 * reads a forms response, and a POST that serializes a LinkedTreeMap as a JSON body with an
 * explicit Content-Type header.
 */
package app.network3

import app.forms.dto.FormsRequestResponse
import app.forms.dto.SubmitFormResponse2
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface HttpApi {
    @GET
    suspend fun getUrl(@Url url: String): Response<FormsRequestResponse>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun postJson(@Url url: String, @Body body: LinkedTreeMap<String, Any>): Response<SubmitFormResponse2>
}
