package app.network4

import app.common.Resource
import app.common.UiState
import app.util.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import news.data.NewsPagingSource
import retrofit2.Response

/**
 *     DomainType: The data model contains in your app's business logic layer, used by lower layers of the app and
 * other presentation layers (UI).
 *     DiskType: Model of data that will be saved into the caching system. (data)
 *     CloudType: The response model how you get from the service.
 *
 */
abstract class NetworkBoundResource<DomainType, DiskType, CloudType: Any> {
    /**
     * The initial Loading carries the cached value mapped to the domain type, so the UI can show
     * stale data before any fetch finishes.
     */
    val resultFlow: Flow<UiState<DomainType>> = flow {

        // Send loading to user
        val dbResult = loadResult()
        emit(UiState.Loading(dbResult))

        // The fetch runs only when isNetworkEnabled() is false, and no cache is passed on, so a
        // Success is emitted straight from the network model and is not saved.
        if (!isNetworkEnabled()) {
            val resource = getNetworkResource {
                fetchFromNetwork()
            }
            emitAll(processResponse(null, resource))
        } else {
            val cacheFlow = loadFromDisk()
            // Only the first cached value is used, and only to decide whether to fetch. The full
            // flow is handed on later.
            val cached = cacheFlow?.first()
            if (shouldFetch(cached)) {
                val resource = getNetworkResource {
                    fetchFromNetwork()
                }
                emitAll(processResponse(cacheFlow, resource))
            } else {
                emitAll(processResponse(cacheFlow, null))
            }
        }

    }

    /**
     * Load data from cache and then mapDiskToDomain
     */
    private suspend fun loadResult(): DomainType {
        val cacheFlow = loadFromDisk()
        // With no disk source this is null, and the cast lets null reach mapDiskToDomain.
        val disk = cacheFlow?.first()
        // a missing cache is passed on as null
        return mapDiskToDomain(disk as DiskType)
    }

    /**
     *  Load data from cache
     */
    open suspend fun loadFromDisk(): Flow<DiskType>? = null

    /**
     * Save Data from network into local cache.
     */
    open suspend fun saveCallResult(item: DomainType) {

    }

    /**
     * Fetch data from backend service api.
     */
    abstract suspend fun fetchFromNetwork(): Response<CloudType>

    /**
     * Check if need to request from server.
     */
    open fun shouldFetch(data: DiskType?): Boolean = true

    abstract fun mapCloudToDomain(cloud: CloudType): DomainType

    abstract fun mapDiskToDomain(disk: DiskType): DomainType

    /**
     * Modify if need to disable for some case.
     */
    open fun isNetworkEnabled(): Boolean = this !is NewsPagingSource

    open suspend fun processResponse(
        cacheFlow: Flow<DiskType>?,
        response: Resource<CloudType>?
    ): Flow<UiState<DomainType>> = flow {

        when {
            response is Resource.Success -> {
                val cloudData = response.data
                if (cacheFlow != null) {
                    // The saved data comes back through cacheFlow, so each later disk change emits
                    // another Success.
                    saveCallResult(mapCloudToDomain(cloudData))
                    emitAll(cacheFlow.map { UiState.Success(mapDiskToDomain(it)) })
                } else {
                    emit(UiState.Success(mapCloudToDomain(cloudData)))
                }
            }
            // This branch is reached only when shouldFetch declined. A failed fetch falls through
            // to Error.
            cacheFlow != null && response == null -> { // network not fetched: emit cached data
                emitAll(cacheFlow.map { UiState.Success(mapDiskToDomain(it)) })
            }
            else -> {
                // Error data comes from the response when it has some, otherwise from the first
                // cached value, which may be null.
                val domain = response?.data?.let {
                    mapCloudToDomain(it)
                } ?: mapDiskToDomain(cacheFlow?.firstOrNull() as DiskType)
                emit(
                    UiState.Error(
                        domain, response?.message ?: "",
                        AppUtils.intValueOrZero(response?.errorCode)
                    )
                )
            }
        }
    }
}
