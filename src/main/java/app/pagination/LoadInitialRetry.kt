/*
 * Captures the first-page request's params and callback as a no-argument function, so invoking it
 * reruns loadInitial with them.
 */
package app.pagination

import androidx.paging.PageKeyedDataSource

class LoadInitialRetry<ListItem, DomainType>(
  private val dataSource: BaseListDataSource<ListItem, DomainType>,
  private val params: PageKeyedDataSource.LoadInitialParams<Int>,
  private val callback: PageKeyedDataSource.LoadInitialCallback<Int, ListItem>
) : () -> Unit {
  override fun invoke() {
    dataSource.loadInitial(params, callback)
  }
}
