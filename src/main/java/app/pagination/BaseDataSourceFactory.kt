/*
 * Builds the paging data source for this factory's mode, keeps the newest one and publishes it
 * through LiveData. Type 0 yields the page-numbered list source, and every other value yields the
 * token-based source. The cancel, invalidate and retry helpers act only on the last source that
 * create() built. They repeat the same type switch to pick the cast, and they do nothing until
 * create() has run.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

abstract class BaseDataSourceFactory(val type: Int) : DataSource.Factory<Int, Any>() {
  val dataSourceLiveData = MutableLiveData<PageKeyedDataSource<*, Any>>()
  val dataSourceLiveDataAlias: LiveData<PageKeyedDataSource<*, Any>> = dataSourceLiveData
  /**
   * Replaced on each create() and null before the first call, which turns the helpers below into
   * no-ops.
   */
  var dataSource: PageKeyedDataSource<*, Any>? = null

  abstract fun createListDataSource(): BaseListDataSource<Any, Any>
  abstract fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any>

  override fun create(): DataSource<Int, Any> {
    when(type) {
      0 -> {
        val source = createListDataSource()
        dataSource = source
        dataSourceLiveData.postValue(source)
        return source
      }

      else -> {
        val source = createSecondaryDataSource()
        dataSource = source
        dataSourceLiveData.postValue(source)
        // The token source is keyed by String; the list it feeds only sees the values.
        @Suppress("UNCHECKED_CAST")
        return source as DataSource<Int, Any>
      }
    }
  }

  fun cancelJobs() {
    when(type) {
      0 -> (dataSource as BaseListDataSource<Any, Any>?)?.supervisorJob?.cancel()
      else -> (dataSource as TokenBaseListDataSource<Any, Any>?)?.job?.cancel()
    }
  }

  fun invalidate() {
    when(type) {
      0 -> (dataSource as BaseListDataSource<Any, Any>?)?.invalidate()
      else -> (dataSource as TokenBaseListDataSource<Any, Any>?)?.invalidate()
    }
  }

  fun retry() {
    when(type) {
      0 -> (dataSource as BaseListDataSource<Any, Any>?)?.let { ds ->
          val action = ds.retryAction
          // Cleared before invoking, so a second retry() cannot rerun the same request and an
          // action stored by a fresh failure is not wiped afterwards.
          ds.retryAction = null

          action?.invoke()
      }

      else -> (dataSource as TokenBaseListDataSource<Any, Any>?)?.let { ds ->
          val action = ds.retryCallback
          // Same take-then-clear order as the list branch.
          ds.retryCallback = null

          action?.invoke()
      }
    }
  }
}
