/*
 * Fetches the whoami record and stores it as the repository's current user info. The mapped
 * UserInfo is both published to the shared state and returned. Nothing is read back from disk.
 */
package app.account

import api.dto.RoomsInfoDTO
import app.network4.NetworkBoundResource
import retrofit2.Response
import userdata.UserInfo

class WhoAmIRequest(
        private val repository: WardRepository) : NetworkBoundResource<UserInfo, UserInfo?, RoomsInfoDTO>() {

    /**
     * Every missing field becomes an empty string, so the stored UserInfo never holds null values.
     */
    override fun mapCloudToDomain(cloud: RoomsInfoDTO): UserInfo {
        // update user info state
        repository.mutableInfo.value = UserInfo(
                cloud?.userId ?: "",
                cloud?.personId ?: "",
                cloud?.districtId ?: "",
                cloud?.clientId ?: "",
                cloud?.firstName ?: "",
                cloud?.lastName ?: "",
                cloud?.email ?: "",
                cloud?.avatarUrl ?: "",
                cloud?.entityType ?: "",
                cloud?.updatedAt ?: "",
                cloud?.archivedAt ?: ""
        )
        // info is the same flow as mutableInfo, so this returns the value just stored.
        return repository.info.value
    }

    /**
     * The disk value is ignored and a blank UserInfo is always returned.
     */
    override fun mapDiskToDomain(disk: UserInfo?): UserInfo {
        return UserInfo()
    }

    override suspend fun fetchFromNetwork(): Response<RoomsInfoDTO> {
        return repository.api.getWhoAmI()
    }
}
