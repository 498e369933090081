package pagination

import android.net.Uri

/**
 * Works out a response page's totals: start is the number of pages (the page_no of the meta's
 * "last" link, 1 when there is none) and end the estimated number of items. A short page is taken
 * as the last one: with limit 10, 4 items and 3 pages the total is 10 * 3 - 6 = 24; a full page
 * gives limit times pages.
 */
fun calculatePagination(meta: LinksEnvelope?, itemCount: Int, limit: Int): IntRange {
    val totalPages = meta?.links?.last
        ?.let { Uri.parse(it).getQueryParameter("page_no")?.toIntOrNull() }
        ?: 1
    val totalCount = if (itemCount < limit) {
        if (totalPages > 1) limit * totalPages - (limit - itemCount) else itemCount
    } else {
        limit * totalPages
    }
    return IntRange(totalPages, totalCount)
}
