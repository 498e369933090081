/*
 * Builds paged LiveData from a data source factory. The same executor, by default
 * AppExecutors.ioExecutor, is passed in both executor positions of LivePagedListBuilder, and no
 * boundary callback is used unless one is given.
 */
package app.paging

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import executor.AppExecutors
import java.util.concurrent.Executor

@SuppressLint("RestrictedApi")
fun <Key, Value> DataSourceFactory<Key, Value>.toLiveData(
    config: ListState.PagedListConfig,
    boundaryCallback: ListState.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor = AppExecutors.ioExecutor
): LiveData<ListState<Value>> {
    return LivePagedListBuilder(fetchExecutor, null, this, config, fetchExecutor, boundaryCallback).build()
}
