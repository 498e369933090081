/*
 * Feeds a paged chat list from the repository: the paging library calls onZeroItemsLoaded when the
 * local list is empty and onItemAtEndLoaded when its last item is loaded, and both collect the
 * repository's fetch flow into manageResource. On success, manageResource passes the thread ids to
 * listenForIncomingMessages, stores the threads through insertOnDb and saves the next page token
 * before it publishes a status. pageStateLive follows every fetch, while pendingStateLive holds a
 * steadier status that changes only on a refresh or before it has settled.
 */
package app.messages.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.chat.model.ChatList
import app.chat2.ChatUI
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import chat.messages.repository.MessagesListRepository
import app.common.UiState

class MessagesListPagination(
    private val repository: MessagesListRepository,
    private val scope: CoroutineScope,
):PagedList.BoundaryCallback<ChatUI>() {
    private val _pageState = MutableLiveData<UiState<Any>>(UiState.Loading(Any()))
    val pageStateLive: LiveData<UiState<Any>> = _pageState

    private val _pendingState = MutableLiveData<UiState<Any>>(UiState.Loading(Any()))
    val pendingStateLive: LiveData<UiState<Any>> = _pendingState

    init {
        // Created but never invoked.
        val markReadIfOnline = fun() {
            val isOnline = repository.networkMonitor.getConnectivity().value as Boolean
            if (isOnline) repository.database.markRead(repository.getCurrentUserId())
        }

    }
    override fun onItemAtEndLoaded(itemAtEnd: ChatUI) {
        scope.launch {
            // A null token means no next page is known, so nothing more is fetched here.
            repository.fetchMessagesList(repository.tokenStateView.value as String?,false)
                .collectLatest {
                    manageResource(it,false)
                }
        }
    }

    override fun onZeroItemsLoaded() {
        scope.launch {
            repository.fetchMessagesList(repository.tokenStateView.value as String?,true)
                .collectLatest {
                        manageResource(it,true)
                }
        }
    }
    /**
     * A Success result replaces pendingState unless it is already Success. Error and Loading
     * replace it only when refresh is true, because it starts as Loading and so is not null here.
     * For example, if an end-of-list fetch fails after a successful first load, pageState becomes
     * Error while pendingState stays Success.
     */
    private suspend fun manageResource(x: UiState<Any>, refresh: Boolean) {
        if (x is UiState.Success) {
            val xl = x.data as ChatList
            repository.listenForIncomingMessages(scope, xl.chatThreads.map { it.id })
            repository.insertOnDb(xl.chatThreads)
            repository.setTypingToken(xl.nextPageToken)
            val ok = UiState.Success(Any())
            _pageState.value = ok
            if (_pendingState.value !is UiState.Success || refresh) _pendingState.value =
                ok
        }
        if (x is UiState.Error) {
            val er =
                UiState.Error(Any(), x.message ?: "", AppUtils.intValueOrZero(x.errorCode))
            _pageState.value = er
            if (_pendingState.value == null || refresh) _pendingState.value = er
        }
        if (x is UiState.Error || x is UiState.Success) {
        } else {
            val ld = UiState.Loading(Any())
            _pageState.value = ld
            if (_pendingState.value == null || refresh) _pendingState.value = ld
        }
    }
}
