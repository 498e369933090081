/*
 * Loads numbered pages, starting at 1, by collecting the Flow that loadPage returns and
 * translating each state it emits. Success passes mapped items and the next page key to the paging
 * callback. Error stores a retry action that replays the same request, and any other state is
 * reported as loading. Progress is published as UiState through initialState and pageState. All
 * loads run in a scope tied to supervisorJob, which invalidate() cancels.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.common.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseListDataSource<ListItem, DomainType> : PageKeyedDataSource<Int, ListItem>() {
  /**
   * Parent of every load coroutine, so cancelling it here or from the factory stops all in-flight
   * collects.
   */
  val supervisorJob = SupervisorJob()
  val scope = CoroutineScope(Dispatchers.IO + supervisorJob)

  private val mutableInitialState = MutableLiveData<UiState<Any>>()
  private val mutablePageState = MutableLiveData<UiState<Any>>()
  /**
   * Set when a load emits Error and cleared by a successful loadAfter, and the factory takes it
   * and runs it on retry.
   */
  var retryAction: (() -> Any)? = null
  val initialState: LiveData<UiState<Any>> = mutableInitialState
  val pageState: LiveData<UiState<Any>> = mutablePageState

  abstract fun loadPage(key: Int, loadSize: Int): Flow<UiState<DomainType>>
  abstract fun mapToItems(domain: DomainType): List<ListItem>
  abstract fun pageCount(domain: DomainType): Int
  abstract fun totalCount(domain: DomainType): Int

  override fun invalidate() {
    super.invalidate()
    scope.cancel()
  }

  override fun loadAfter(
    params: LoadParams<Int>,
    callback: LoadCallback<Int, ListItem>
  ) {
    scope.launch(Dispatchers.IO) {
      loadPage(params.key, params.requestedLoadSize)
        .collect { state ->
          when (state) {
            is UiState.Success -> {
              retryAction = null

              val list = mapToItems(state.data)
              // Next key exists only while within pageCount: key 3 with 5 pages gives 4, while key
              // 5 gives null and paging stops.
              val adjacentKey = if (params.key + 1 <= pageCount(state.data)) params.key + 1 else null
              callback.onResult(list, adjacentKey)
              // Appended pages report on initialState only, and pageState changes only during the
              // first load.
              mutableInitialState.postValue(UiState.Success(Any()))
            }

            is UiState.Error -> {
              retryAction = LoadAfterRetry(this@BaseListDataSource, params, callback)
              mutableInitialState.postValue(UiState.Error(Any(), state.message, state.errorCode))
            }

            else -> mutableInitialState.postValue(UiState.Loading(Any()))
          }
        }
    }
  }

  override fun loadBefore(
    params: LoadParams<Int>,
    callback: LoadCallback<Int, ListItem>
  ) {
    // not in use
  }

  override fun loadInitial(
    params: LoadInitialParams<Int>,
    callback: LoadInitialCallback<Int, ListItem>
  ) {
    scope.launch(Dispatchers.IO) {
      // The initial hint is divided by three, so a hint of 60 asks for 20 items.
      val loadSize = params.requestedLoadSize / 3
      loadPage(1, loadSize)
        .collect { state ->
          when (state) {
            is UiState.Success -> {
              val list = mapToItems(state.data)
              // An empty first page skips onResult but still reports success.
              if (list.isNotEmpty()) {
                callback.onResult(
                  list,
                  totalCount(state.data),
                  if (totalCount(state.data) > (params.requestedLoadSize / 3)) 2 else null
                )
              }
              val successState = UiState.Success(Any())
              mutableInitialState.postValue(successState)
              mutablePageState.postValue(successState)
            }

            is UiState.Error -> {
              retryAction = LoadInitialRetry(this@BaseListDataSource, params, callback)
              val errorState = UiState.Error(Any(), state.message, state.errorCode)
              mutableInitialState.postValue(errorState)
              mutablePageState.postValue(errorState)
            }

            else -> {
              val loadingState = UiState.Loading(Any())
              mutableInitialState.postValue(loadingState)
              mutablePageState.postValue(loadingState)
            }
          }
        }
    }
  }
}
