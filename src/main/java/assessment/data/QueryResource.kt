package assessment.data

import app.forms.dto.SubmitFormResponse2
import app.network4.NetworkBoundResource
import com.google.gson.internal.i_2

/**
 * Posts queryParams as JSON to endpoint; the reply is not mapped into anything.
 */
class QueryResource(
    private val dependencies: AssessmentDataSource,
    private val endpoint: String,
    private val queryParams: i_2<String, Any>
) : NetworkBoundResource<SubmitFormResponse2, Any>() {

    override fun isNetworkEnabled(): Boolean {
        return false
    }

    override fun emptyResult(response: SubmitFormResponse2): Any {
        return Any()
    }

    /**
     * The response is ignored; callers only get a placeholder object.
     */
    override fun mapResponse(response: SubmitFormResponse2?): Any {
        return Any()
    }

    override suspend fun fetchFromNetwork(): SubmitFormResponse2 {
        return dependencies.api.postJson(
            endpoint,
            queryParams
        )
    }
}
