/*
 * Bundles a paged list's LiveData, its two load-state streams, and the refresh, retry and
 * job-cancelling actions a screen calls.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.common.UiState

data class Listing<T>(
  val pagedList: LiveData<PagedList<T>>,
  val resourceState: LiveData<UiState<Any>>,
  val refreshState: LiveData<UiState<Any>>,
  val refresh: () -> Unit,
  val retry: () -> Unit,
  val clearCoroutineJobs: () -> Unit
)
