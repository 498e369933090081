package data.cloud

import app.home.model.HomeSectionResponse
import homemodel.HomeUI
import app.network4.NetworkBoundResource

class CloudSourceAdapter(
        val repository: CloudRepository
) : NetworkBoundResource<HomeUI, HomeSectionResponse>() {

    override suspend fun fetchFromNetwork() = repository.cloudDataSource.fetchHome()

    /**
     * Returning false reports the network path as disabled to NetworkBoundResource.
     */
    override fun isNetworkEnabled(): Boolean = false

    override fun mapCloudToDomain(response: HomeSectionResponse): HomeUI =
            repository.mapper.mapResponse(response)

    /**
     * Disk and cloud responses share one type, so both go through the same mapper.
     */
    override fun mapDiskToDomain(response: HomeSectionResponse): HomeUI =
            repository.mapper.mapResponse(response)
}
