/*
 * Fetches a page of streams for key, limit and cursor through the owner's classroomApi, and turns
 * the StreamListDTO body into a StreamList with the owner's responseMapper.
 */
package app.mapper

import app.classroom2.StreamList
import app.classroom.StreamListDTO
import app.network4.NetworkBoundResource

internal class AttachmentRefreshFlow(
    private val owner: PostsRepository,
    private val key: String,
    private val limit: Int,
    private val cursor: String
) : NetworkBoundResource<StreamList, Any?, StreamListDTO>() {

    override suspend fun fetchFromNetwork(): retrofit2.Response<StreamListDTO> {
        return owner.classroomApi.getStreams(key, limit, cursor)
    }
    override fun mapCloudToDomain(cloud: StreamListDTO): StreamList {
        return with(owner) { responseMapper.mapResponse(cloud) }
    }

    /**
     * The disk value is ignored, so this path always yields an empty StreamList.
     */
    override fun mapDiskToDomain(disk: Any?): StreamList {
        return StreamList()
    }
    override fun isNetworkEnabled(): Boolean = false
}
