/*
 * Posts queryParams as JSON to endpoint through the shared API. isNetworkEnabled returns false.
 * Both mappings return a new bare Any, so the response body is never read.
 */
package assessment.data

import app.forms.dto.SubmitFormResponse2
import app.network4.NetworkBoundResource
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response

class QueryResource(
    private val dependencies: AssessmentDataSource,
    private val endpoint: String,
    private val queryParams: LinkedTreeMap<String, Any>
) : NetworkBoundResource<Any, Any?, SubmitFormResponse2>() {

    override fun isNetworkEnabled(): Boolean {
        return false
    }

    override fun mapDiskToDomain(disk: Any?): Any {
        return Any()
    }

    /**
     * The response is ignored; callers get back an empty object.
     */
    override fun mapCloudToDomain(response: SubmitFormResponse2): Any {
        return Any()
    }

    override suspend fun fetchFromNetwork(): Response<SubmitFormResponse2> {
        return dependencies.api.postJson(
            endpoint,
            queryParams
        )
    }
}
