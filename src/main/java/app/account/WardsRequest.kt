/*
 * Loads the wards available to the logged-in user. It maps the response into Ward objects and
 * stores them in the repository's wards state flow, which also acts as the disk source. It then
 * selects the first ward.
 */
package app.account

import api.dto.WardsResponseDTO
import app.network4.NetworkBoundResource
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import app.rooms.Ward

class WardsRequest(
        private val repository: WardRepository) : NetworkBoundResource<List<Ward>, List<Ward>?, WardsResponseDTO>() {

    override fun mapCloudToDomain(cloud: WardsResponseDTO): List<Ward> {
        // A null wards list gives an empty list, and each null id or name becomes an empty string.
        return cloud?.wards?.map {
            Ward(
                    it.userId ?: "",
                    it.firstName ?: "",
                    it.lastName ?: ""
            )
        } ?: emptyList()
    }

    override fun mapDiskToDomain(disk: List<Ward>?): List<Ward> {
        return disk ?: emptyList()
    }

    override suspend fun fetchFromNetwork(): Response<WardsResponseDTO> {
        // The numeric client id is wrapped in a URN, so 42 becomes
        // "urn:branelor:global:sso:client:42".
        return repository.api.getAvailableWards(
                "urn:branelor:global:sso:client:${repository.clientId}"
        )
    }

    override suspend fun loadFromDisk(): Flow<List<Ward>?> {
        // The "disk" here is the repository's in-memory state flow, not storage.
        return repository.mutableWards
    }

    override suspend fun saveCallResult(data: List<Ward>) {
        // store the wards and select the first one
        repository.mutableWards.value = data
        // An empty result clears the list but leaves the previous ward selected; selectWard
        // changes nothing when the ward is unchanged.
        if (data.isNotEmpty()) {
            repository.selectWard(data.first())
        }
    }
}
