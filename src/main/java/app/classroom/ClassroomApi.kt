package app.classroom

import xt.z
import zt.a_2
import zt.f_2
import zt.o_2
import zt.s_2
import zt.t_2

interface ClassroomApi {

    /**
     * The class id sits in square brackets, not braces, so it is sent as literal path text and
     * never substituted.
     */
    @f_2("v1/classes/[class_id]/classwork")
    suspend fun getClasswork(
        @t_2("page_token") pageToken: String,
        @t_2("page_size") pageSize: Int,
        @t_2("filter") filter: String
    ): z<StreamListDTO>

    /**
     * Same literal bracketed class segment as getClasswork; both calls return the same list shape.
     */
    @f_2("v1/classes/[class_id]/streams")
    suspend fun getStreams(
        @t_2("page_token") pageToken: String,
        @t_2("page_size") pageSize: Int,
        @t_2("stream_type") streamType: String
    ): z<StreamListDTO>

    /**
     * The stream id appears both in the path and in the request body.
     */
    @o_2("v1/streams/{streamId}/translate")
    suspend fun translateStream(
        @s_2("streamId") streamId: String,
        @a_2 body: TranslatePostRequestDTO,
    ): z<TranslateResponse>

}
