/*
 * One page of mixed BaseEntity elements; only totalCount can change after construction.
 */
package app.model2



data class CombinedFeedList(
    val elements: List<BaseEntity> = emptyList(),
    val totalPages: Int = 1,
    var totalCount: Int = 20
)
