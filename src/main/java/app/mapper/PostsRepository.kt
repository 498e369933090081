package app.mapper

import app.classroom.ClassroomApi
import app.classroom.TranslatePostRequestDTO
import app.classroom.TranslateResponse
import app.common.UiState
import app.network4.getResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The class's posts: the stream and the classwork lists (paged through AttachmentRefreshFlow and
 * AttachmentFetchFlow, which read the API and the mapper from here) and the translation of a post.
 */
class PostsRepository(
    val classroomApi: ClassroomApi,
    val responseMapper: ResponseMapper
) {

    /**
     * Translates one stream post into [language]; emits Loading, then the translated title and
     * content or the error.
     */
    fun translatePostFlow(streamId: String, language: String): Flow<UiState<TranslateResponse?>> = flow {
        emit(UiState.Loading(null))
        emit(getResource { classroomApi.translateStream(streamId, TranslatePostRequestDTO(streamId, language)) })
    }
}
