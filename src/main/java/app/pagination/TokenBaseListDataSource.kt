package app.pagination

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MutableLiveData
import app.common.UiState
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class TokenBaseListDataSource<ListItem : Any, DomainType : Any> : PageKeyedDataSource<String, ListItem>() {

    /**
     * The scope gets its own Job so cancelling it ends only this source's loads.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)

    // Repeats the load that failed last.
    var retryCallback: (() -> Any)? = null

    val networkStateMutable = MutableLiveData<UiState<Any>>()
    val initialStateMutable = MutableLiveData<UiState<Any>>()

    /**
     * These are the same objects as the mutable fields, not copies.
     */
    val networkStateLiveData: MutableLiveData<UiState<Any>> = networkStateMutable
    val initialStateLiveData: MutableLiveData<UiState<Any>> = initialStateMutable

    /**
     * Loading is final here; subclasses supply fetching, key, position and item mapping through
     * the abstract methods.
     */
    final override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, ListItem>) {
        scope.launch(Dispatchers.IO) {
            // The first page is always requested with size 20 and an empty token.
            fetchPage(20, "").collect(LoadInitialCollector(callback, params))
        }
    }

    final override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, ListItem>) {
        scope.launch(Dispatchers.IO) {
            // Later pages use the key and load size supplied in params.
            fetchPage(params.requestedLoadSize, params.key).collect(LoadAfterCollector(callback, params))
        }
    }

    final override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, ListItem>) {
    }

    abstract fun fetchPage(requestedLoadSize: Int, key: String): Flow<UiState<DomainType>>

    abstract fun extractKey(domainType: DomainType): String

    abstract fun extractPosition(domainType: DomainType): Int

    abstract fun toItems(domainType: DomainType): List<ListItem>

    open suspend fun transform(list: List<ListItem>): List<ListItem> {
        return list
    }

    private inner class LoadInitialCollector(
            private val callback: LoadInitialCallback<String, ListItem>,
            private val params: LoadInitialParams<String>
    ) : FlowCollector<UiState<DomainType>> {
        override suspend fun emit(value: UiState<DomainType>) {
            when (value) {
                is UiState.Success -> {
                    // Success is assumed to carry data; a null here throws.
                    val items = transform(toItems(value.data!!))
                    // An empty first page completes the callback too, so the list initialises.
                    val position = extractPosition(value.data!!)
                    val key = extractKey(value.data!!)
                    // A blank token means there is no next page. The first page has no
                    // previous key; its position is not passed (onResult takes it only
                    // together with a total count).
                    callback.onResult(items, null, if (key.isBlank()) null else key)
                    val success = UiState.Success(Any())
                    // The first page reports the same state to both streams, while later pages
                    // update only the network stream. It is set on the main thread behind the
                    // page, which the paged list posts there: a postValue would join a Loading
                    // still pending ahead of the page, and the list would read as empty.
                    ArchTaskExecutor.getInstance().postToMainThread {
                        networkStateMutable.value = success
                        initialStateMutable.value = success
                    }
                }
                is UiState.Error -> {
                    // On failure the retry repeats the whole first-page load with the same params
                    // and callback, replacing any retry stored before.
                    retryCallback = { loadInitial(params, callback) }
                    val data = Any()
                    val error = UiState.Error(data, value.message, value.errorCode)
                    networkStateMutable.postValue(error)
                    initialStateMutable.postValue(error)
                }
                else -> {
                    val data = Any()
                    val loading = UiState.Loading(data)
                    networkStateMutable.postValue(loading)
                    initialStateMutable.postValue(loading)
                }
            }
        }
    }

    private inner class LoadAfterCollector(
            private val callback: LoadCallback<String, ListItem>,
            private val params: LoadParams<String>
    ) : FlowCollector<UiState<DomainType>> {
        override suspend fun emit(value: UiState<DomainType>) {
            when (value) {
                is UiState.Success -> {
                    // A successful later page clears the retry, so an older failed request is not
                    // run again.
                    retryCallback = null
                    val items = transform(toItems(value.data!!))
                    val key = extractKey(value.data!!)
                    // A blank token means there is no next page.
                    callback.onResult(items, if (key.isBlank()) null else key)
                    networkStateMutable.postValue(UiState.Success(Any()))
                }
                is UiState.Error -> {
                    // The retry re-requests the same key and size that failed.
                    retryCallback = { loadAfter(params, callback) }
                    networkStateMutable.postValue(UiState.Error(Any(), value.message, value.errorCode))
                }
                else -> {
                    networkStateMutable.postValue(UiState.Loading(Any()))
                }
            }
        }
    }

    final override fun invalidate() {
        super.invalidate()
        // Cancelling the scope stops every load still running for this source; launches on it
        // afterwards do not run.
        scope.cancel()
    }
}
