/*
 * Captures one loadAfter request's params and callback as a no-argument function, so the same
 * request can be stored and replayed later.
 */
package app.pagination

import androidx.paging.PageKeyedDataSource

class LoadAfterRetry<ListItem, DomainType>(
  private val dataSource: BaseListDataSource<ListItem, DomainType>,
  private val params: PageKeyedDataSource.LoadParams<Int>,
  private val callback: PageKeyedDataSource.LoadCallback<Int, ListItem>
) : () -> Unit {
  override fun invoke() {
    dataSource.loadAfter(params, callback)
  }
}
