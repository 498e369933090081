package app.account

import api.dto.WardsResponseDto
import app.network4.NetworkBoundResource
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import userdata.ClassItem

/**
 * loads the wards of the logged in user and keeps them in the repository state flow
 */
class WardsRequest(
        private val repository: WardRepository) : NetworkBoundResource<WardsResponseDto, List<ClassItem>?, List<ClassItem>>() {

    override fun mapCloudToDomain(cloud: WardsResponseDto): List<ClassItem> {
        // null ids and names become empty strings; a null response or list gives an empty list
        return cloud?.wards?.map {
            ClassItem(
                    it.userId ?: "",
                    it.firstName ?: "",
                    it.lastName ?: ""
            )
        } ?: emptyList()
    }

    /**
     * a null disk value becomes an empty list
     */
    override fun mapDiskToDomain(disk: List<ClassItem>?): List<ClassItem> {
        return disk ?: emptyList()
    }

    override suspend fun fetchFromNetwork(): Response<WardsResponseDto> {
        return repository.api.getAvailableWards(
                "urn:branelor:global:sso:client:${repository.clientId}"
        )
    }

    /**
     * disk here is the in memory state flow, not persistent storage
     */
    override fun loadFromDisk(): Flow<List<ClassItem>?> {
        return repository.mutableWards
    }

    override suspend fun saveCallResult(data: List<ClassItem>) {
        // store the wards and select the first one
        repository.mutableWards.value = data
        // with no wards the previous selection and interceptor header stay unchanged
        if (data.isNotEmpty()) {
            repository.selectWard(data.first())
        }
    }
}
