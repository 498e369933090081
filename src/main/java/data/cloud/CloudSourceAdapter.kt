/*
 * Plugs the home feed into NetworkBoundResource. The network fetch calls the repository's home
 * service, and both the cloud response and the disk response, which may be null, become a
 * FeedPayload through mapResponse.
 */
package data.cloud

import app.home.model.HomeSectionResponse
import app.assignment.mapping.mapResponse
import app.feed.FeedPayload
import app.network4.NetworkBoundResource

class CloudSourceAdapter(
        val repository: CloudRepository
) : NetworkBoundResource<FeedPayload, HomeSectionResponse?, HomeSectionResponse>() {

    override suspend fun fetchFromNetwork() = repository.cloudDataSource.fetchHome()

    /**
     * Always returns false, whatever the device's real connectivity.
     */
    override fun isNetworkEnabled(): Boolean = false

    override fun mapCloudToDomain(response: HomeSectionResponse): FeedPayload =
            mapResponse(response)

    override fun mapDiskToDomain(response: HomeSectionResponse?): FeedPayload =
            mapResponse(response)
}
