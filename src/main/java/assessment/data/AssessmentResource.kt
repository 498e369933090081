/*
 * Loads a form from a URL and converts the response into a Form. fetchFromNetwork requests the URL
 * with "http:" rewritten to "https:". mapCloudToDomain copies the nested response into Form,
 * FormField and FormItem values, using defaults for anything absent. isNetworkEnabled returns
 * false, and the disk mapping returns an empty Form.
 */
package assessment.data

import app.forms.dto.FormsRequestResponse
import app.network4.NetworkBoundResource
import app.util.longValueOrZero
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import forms2.Form
import forms2.FormField
import forms2.FormItem
import retrofit2.Response

class AssessmentResource(
    private val dependencies: AssessmentDataSource,
    private val url: String
) : NetworkBoundResource<Form, Any?, FormsRequestResponse>() {

    override fun isNetworkEnabled(): Boolean {
        return false
    }

    override fun mapDiskToDomain(disk: Any?): Form {
        return Form()
    }

    override fun mapCloudToDomain(response: FormsRequestResponse): Form {
        // Missing values fall back to zero ids, empty strings and empty lists.
        return Form(
            id = response?.form?.id.longValueOrZero(),
            name = response?.form?.name ?: "",
            url = response?.form?.url?.replace("http:", "https:") ?: "",
            version = response?.form?.version ?: "",
            fields = response?.form?.fields?.filterNotNull()?.map {
                // Null fields and null items are dropped before mapping, and a missing field type
                // becomes INPUT_FIELD.
                FormField(
                    id = it.id.longValueOrZero(),
                    name = it.name ?: "",
                    fieldType = it.fieldType ?: FormFieldTypes.INPUT_FIELD,
                    label = it.label ?: "",
                    description = it.description ?: "",
                    items = it.items?.filterNotNull()?.map { item ->
                        FormItem(item.name ?: "", item.id ?: 0L)
                    } ?: listOf()
                )
            } ?: listOf(),
            introTitle = response?.form?.introTitle ?: "",
            introDescription = response?.form?.introDescription ?: "",
            fontColor = response?.form?.fontColor ?: ""
        )
    }

    /**
     * The request URL gets the same "http:" to "https:" rewrite as the mapped form url.
     */
    override suspend fun fetchFromNetwork(): Response<FormsRequestResponse> {
        return dependencies.api.getUrl(url.replace("http:", "https:"))
    }
}
