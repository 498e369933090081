/*
 * Supplies the page list through NetworkBoundResource. Network results come from the repository's
 * API and stored results are passed through, with a null pages list or null disk list mapped to
 * empty.
 */
package pages

import app.network4.NetworkBoundResource
import app.pages.PagesResponse
import app.pages.model.Page
import retrofit2.Response

class PagesPagingSource(private val repository: PagesRepository) : NetworkBoundResource<List<Page>, List<Page>?, PagesResponse>() {
    override fun mapCloudToDomain(cloud: PagesResponse): List<Page> {
        return cloud?.pages.orEmpty()
    }

    override fun mapDiskToDomain(disk: List<Page>?): List<Page> {
        return disk.orEmpty()
    }

    override suspend fun fetchFromNetwork(): Response<PagesResponse> {
        return repository.pagesAPI.fetchPages()
    }

    /**
     * Reports the network as disabled.
     */
    override fun isNetworkEnabled(): Boolean {
        return false
    }
}
