package stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.AuthRepository
import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import app.classes.model.ClassModel
import app.common.Event
import app.common.UiState
import app.mapper.PostsRepository
import app.pagination.Listing
import app.posts.PostsDataSourceFactory
import app.tracking.BaseNavigationViewModel
import badge.Badge
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.x
import kotlinx.coroutines.launch
import stream.ui.StreamFilter
import stream.ui.StreamItemUI

class StreamsViewModel @Inject constructor(
    authRepository: AuthRepository,
    private val streamsDataSourceFactory: PostsDataSourceFactory,
    private val classesRepository: ClassesRepository,
    private val streamRepository: PostsRepository,
    private val badgesNotifier: BadgesNotifier
) : BaseNavigationViewModel() {

    var selectedIndex: Int = 0

    private val _uiEvents = MutableSharedFlow<UiState<StreamItemUI>>()
    val streamsFlow = _uiEvents.asSharedFlow()

    /**
     * Pages of 20 items with a first load of 60 fill the screen before scrolling. Prefetch
     * distance 20 starts the next page once the user is 20 items from the end. Placeholders are
     * off, so the list only grows as pages arrive.
     */
    private val streams = Listing(
        LivePagedListBuilder(
            streamsDataSourceFactory,
            PagedList.Config.Builder().setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build(),
        streamsDataSourceFactory.sourceLiveData.switchMap { it.networkState },
        streamsDataSourceFactory.sourceLiveData.switchMap { it.refreshState },
        { streamsDataSourceFactory.retry(); subscribeBadges() }, {
            // Every refresh also resets the stream badge for the selected class, so the badge
            // clears whenever the list is reloaded.
            streamsDataSourceFactory.refresh()
            subscribeBadges()
        }
    ) { streamsDataSourceFactory.getLoadingStateLiveData() }

    private val notifier = MediatorLiveData<Badge>()
    val badge: MediatorLiveData<Badge> = notifier

    /**
     * The badge is reset once at creation and again on every retry or refresh. The mediator then
     * mirrors each badge the notifier emits for as long as this model lives.
     */
    init {
        subscribeBadges()
        notifier.addSource(badgesNotifier.selectedBadge.asLiveData()) {
            notifier.value = it
        }
    }

    val pagedList: LiveData<PagedList<StreamItemUI>> = streams.pagedList
    val networkState = streams.refreshState

    private val _selectedTab = MutableLiveData<Int>(0)
    val selectedTab: MutableLiveData<Int> = _selectedTab

    val streamTypes: Array<StreamFilter> = arrayOf(
        StreamFilter.ALL_POSTS, StreamFilter.ANNOUNCEMENTS,
        StreamFilter.CLASSWORK
    )

    /**
     * The filter starts on the tab at selectedIndex, which begins at 0, so the first filter is
     * ALL_POSTS.
     */
    private val _postType = MutableLiveData<StreamFilter>(streamTypes[selectedIndex])
    val postType: MutableLiveData<StreamFilter> = _postType

    // Emits the selected class only when it has a name
    val selectedClass: LiveData<Event<ClassModel>> =
        x(classesRepository.selectedClassFlow).filter { it.content.className.isNotEmpty() }.asLiveData()

    val classesList =
        classesRepository.sortedClassesListFlow.onEach {
            // Refresh data once the class list is not empty
            if (it.isNotEmpty()) {
                // Refresh runs on every non-empty emission of the class list, not just the first
                // one. A change to the list therefore reloads the stream again.
                streams.refresh()
            }
        }.asLiveData()

    val authState = authRepository.authState

    /**
     * The badge key is the current selected class id. This read needs selectedClassFlow to already
     * hold a value.
     */
    private fun subscribeBadges() =
        badgesNotifier.resetBadge(classesRepository.selectedClassFlow.value.content.id, "stream", viewModelScope)

    // Fetches the translation the first time, afterwards toggles between original and translated post
    fun translatePost(streamUI: StreamItemUI) {
        viewModelScope.launch {
            _uiEvents.emit(UiState.Loading(streamUI))
            // An empty streamId means the translation was never fetched, so the repository is
            // called. When isPending is set or a translation is already cached, the call is
            // skipped and the two texts are just swapped.
            if (!streamUI.isPending && streamUI.streamId.isEmpty()) {
                val postResponse = streamRepository.translatePostFlow(
                    streamUI.postId,
                    streamUI.type.toString()
                ).flowOn(Dispatchers.IO)
                postResponse.collectLatest {
                    when (it) {
                        is UiState.Success -> {
                            val post = it.data
                            streamUI.streamId = post?.content ?: ""
                            streamUI.id = post?.title ?: ""
                            // After a successful fetch isPending is flipped, which switches the
                            // item to showing the translation. A null post stores empty strings.
                            streamUI.isPending = !streamUI.isPending
                            _uiEvents.emit(UiState.Success(streamUI))
                        }
                        is UiState.Error -> _uiEvents.emit(
                            UiState.Error(streamUI, it.message, it.errorCode)
                        )
                        else -> Unit
                    }
                }
            } else {
                streamUI.isPending = !streamUI.isPending
                _uiEvents.emit(UiState.Success(streamUI))
            }
        }
    }
}
