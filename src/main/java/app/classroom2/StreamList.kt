/*
 * One page of stream entries with paging tokens and counts; the defaults describe an empty single
 * page.
 */
package app.classroom2

data class StreamList constructor(
    val streamList : List<StreamDomain> = emptyList(),
    val nextPageToken : String = "",
    val previousToken :String = "",
    val totalPages : Int = 1,
    val totalCount : Int = 0
)
