/*
 * Supplies the messages list screen with a paged LiveData of chat summaries read from the local
 * database. Each page is mapped first through ChatPageMapper and then through MessagePageMapper.
 * MessagesListPagination serves as the boundary callback, and its pending and page states are
 * exposed as refreshState and resourceState. If connectivity is reported at construction, a
 * LoadFromDatabaseJob also starts on the IO dispatcher. Clicking a thread marks it read in the
 * background and navigates to the thread screen at once. On clearing, each stored session is sent
 * a disconnect command over its socket, and that socket is removed from the repository's map.
 */
package messages.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder

import app.account.WardRepository
import chat.messages.repository.ChatPageMapper
import chat.messages.repository.LoadFromDatabaseJob
import chat.messages.repository.MessagesListRepository
import app.chat2.ChatUI
import app.chat2.ThreadMapper
import app.classes.ClassesRepository
import app.classes.model.ClassModel
import app.common.Event
import app.common.FeatureFlagClient
import app.common.UiState
import app.logging.AppLogger
import app.socket.CreateSocketSender
import app.tracking.BaseNavigationViewModel
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.messages.pagination.MessagesListPagination

class MessagesListViewModel(
    roomsInfoRepository: WardRepository,
    val repository: MessagesListRepository,
    val mapper: ThreadMapper,
    classesRepository: ClassesRepository,
    val flagManager: FeatureFlagClient,
) : BaseNavigationViewModel() {

    private val userInfo = roomsInfoRepository.info.value

    /**
     * This is declared above init, so it already exists when init installs it as the boundary
     * callback and reads its state LiveData. Moving it below init would leave it null there.
     */
    private val pagingSource = MessagesListPagination(repository, viewModelScope)

    val pagedList: LiveData<PagedList<ChatUI>>
    val refreshState: LiveData<UiState<Any>>
    val resourceState: LiveData<UiState<Any>>

    /**
     * Only class events with a non-empty class name reach observers of this LiveData.
     */
    val pagingFlow = ChatFilteredFlow(
        classesRepository.currentClassStateRef
            .asStateFlow()
    )
        .asLiveData()

    init {
        if (repository.networkMonitor.getConnectivity().value) {
            viewModelScope.launch(Dispatchers.IO) {
                LoadFromDatabaseJob(repository)()
            }
        }

        val dataSourceFactory =
            repository
                .database
                .loadSummary(repository.getCurrentUserId())
                .mapByPage(ChatPageMapper(repository))
                .mapByPage(MessagePageMapper(this))

        // The initial load of 60 fills three pages of 20, and a new page is requested once
        // scrolling comes within 20 items of the loaded end.
        val pagedListConfig =
            PagedList.Config.Builder()
                .setInitialLoadSizeHint(60)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .build()

        pagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(pagingSource)
            .build()

        refreshState = pagingSource.pendingStateLive
        resourceState = pagingSource.pageStateLive
    }

    override fun onCleared() {
        try {
            val mSessionIds = repository.sessionIds
            val mWebSockets = repository.webSockets
            val list = java.util.ArrayList<CreateSocketSender?>(mSessionIds.size)

            // Each key selects a socket, and its value is the subscription id placed in the
            // disconnect command. A key with no socket skips the send but is still removed. Any
            // exception ends the loop and is only logged.
            for (entry in mSessionIds.entries) {
                mWebSockets.get(entry.key)?.run {
                    sendCommand(
                        Gson().toJson(MercurySubscriptionDisconnectCommand(id = entry.value)).replace(
                            "\\\\n", ""
                        )
                    )
                }
                list.add(mWebSockets.remove(entry.key))

            }
        } catch (e: Exception) {
            AppLogger.d("Error Ocurred : ${e.message}")
        }
    }

    /**
     * Clears the unread state of one stored chat thread.
     */
    suspend fun setChatThreadAsRead(chatId: String) {
        SetChatThreadAsReadJob(this, chatId).run()
    }

    fun onThreadClicked(ui: ChatUI) {
        val id = ui.id
        // The id is read before launching, and navigation does not wait for the read state to be
        // stored.
        viewModelScope.launch(Dispatchers.IO) {
            SetChatThreadAsReadJob(
                this@MessagesListViewModel,
                id
            ).run()
        }

        val arg = mapper.toThreadUi(ui)
        navigate(ActionMessagesFragmentToMessagesThreadFragment(arg))
    }

    object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    class RefreshAction(
        private val pagedList: LiveData<PagedList<ChatUI>>
    ) : () -> Unit {
        /**
         * Invalidating the current data source makes LivePagedListBuilder create a fresh one from
         * the factory and reload. Before the first list has loaded, this does nothing.
         */
        override fun invoke() {
            pagedList.value?.dataSource?.invalidate()
        }
    }


    class ChatFilteredFlow(
        private val flow: kotlinx.coroutines.flow.Flow<Event<ClassModel>>
    ) : kotlinx.coroutines.flow.Flow<Event<ClassModel>> {
        override suspend fun collect(collector: FlowCollector<Event<ClassModel>>) {
            flow.collect(FilteringCollector(collector))
        }

        class FilteringCollector(private val collector: FlowCollector<Event<ClassModel>>) :
            FlowCollector<Event<ClassModel>> {
            override suspend fun emit(value: Event<ClassModel>) {
                if (value.content.className.length > 0) {
                    collector.emit(value)
                }
            }
        }
    }

}
