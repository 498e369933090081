package app.base

import pagination.IntRange
import pagination.LinksEnvelope
import pagination.calculatePagination

/**
 * Base of the response mappers; holds the page helper they share.
 */
open class BaseModel {
    companion object {
        /**
         * Page count (start) and estimated item count (end) of a response page; see
         * calculatePagination.
         */
        @JvmStatic
        fun calculatePageRange(meta: LinksEnvelope?, loadedItemCount: Int, initialPageSize: Int): IntRange =
            calculatePagination(meta, loadedItemCount, initialPageSize)
    }
}
