/*
 * Declares Retrofit suspend calls for forms: listing visible forms page by page, fetching a form's
 * elements with their choices, and posting a response.
 */
package app.forms.api

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.github.jasminb.jsonapi.JSONAPIDocument

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormsApi {
    /**
     * The leading slash resolves this path from the host root, not the base URL path. Retrofit
     * drops null query arguments, so an omitted page, query or include adds nothing.
     */
    @GET("/api/v1/forms?scope=visible_on_school_mobile_app&secondary_organization_id=[school_id]")
    suspend fun listForms(
        @Query("page[number]") page: Int?,
        @Query("query") searchText: String?,
        @Query("include") include: String? = null,
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    /**
     * Returns the wrapped Response, so error statuses arrive as values rather than exceptions.
     */
    @POST("/api/v1/forms/{formId}/responses")
    suspend fun submitForm(
        @Path("formId") formId: String,
        @Body body: SubmitFormBody
    ): Response<SubmitFormResponse>

    @GET("/api/v1/forms/{formId}/elements?include=element_choices")
    suspend fun listFormElements(
        @Path("formId") formId: String
    ): Response<JSONAPIDocument<List<FormElementDTO>>>
}
