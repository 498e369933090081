package app.paging

import androidx.paging.PagedList

/**
 * The paged lists the view models publish and the adapters take: paging's PagedList.
 */
typealias ListState<T> = PagedList<T>
