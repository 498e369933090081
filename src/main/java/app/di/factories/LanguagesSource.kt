/*
 * Turns a languages response into a list of LanguageModel values.
 */
package app.di.factories

import app.network4.NetworkBoundResource
import app.school.LanguageResponse
import app.school.LanguagesResponse
import retrofit2.Response
import school.model.LanguageModel

class LanguagesSource(private val repository: OrganizationState): NetworkBoundResource<List<LanguageModel>, List<LanguageModel>?, LanguagesResponse>() {
    override fun mapCloudToDomain(cloud: LanguagesResponse): List<LanguageModel> {
        // A null response or a null languages list yields an empty list.
        val mapConcrete: (LanguagesResponse?) -> List<LanguageModel> = { response: LanguagesResponse? ->
            response?.languages?.mapIndexed { index: Int, item: LanguageResponse ->
                LanguageModel(
                    id = (index + 1).toLong(),
                    name = item.language.orEmpty(),
                    code = item.code.orEmpty()
                )
            }.orEmpty()
        }
        return mapConcrete(cloud)
    }

    override fun mapDiskToDomain(disk: List<LanguageModel>?): List<LanguageModel> {
        // The stored list is ignored, so the disk path always yields no languages.
        return emptyList()
    }

    override suspend fun fetchFromNetwork(): Response<LanguagesResponse> {
        return repository.api.getLanguages(repository.organizationId)
    }

    override fun isNetworkEnabled(): Boolean = false
}
