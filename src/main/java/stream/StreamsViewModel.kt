package stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import auth.AuthRepository
import app.badges.BadgesNotifier
import app.main.listeners.ScreenObserver
import app.classes.ClassesRepository
import app.classes.model.ClassModel
import app.common.Event
import app.common.UiState
import app.mapper.PostsRepository
import app.pagination.Listing
import app.posts.PostsDataSourceFactory
import app.tracking.BaseNavigationViewModel
import app.pritavo.SubmitAssignmentDirections
import app.pritavo.ViewAssignmentAction
import assessments.graded.ViewGradedAssessment
import assessments.submit.ui.SubmitAssessmentAction
import badge.Badge
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import app.pagination.TokenBaseListDataSource
import kotlinx.coroutines.launch
import stream.ui.StreamFilter
import stream.ui.StreamItemUI

class StreamsViewModel @Inject constructor(
    authRepository: AuthRepository,
    private val streamsDataSourceFactory: PostsDataSourceFactory,
    val classesRepository: ClassesRepository,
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
    val pager = Listing(
        LivePagedListBuilder(
            streamsDataSourceFactory,
            PagedList.Config.Builder().setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build(),
        streamsDataSourceFactory.dataSourceLiveData.switchMap { (it as TokenBaseListDataSource<*, *>).networkStateLiveData },
        streamsDataSourceFactory.dataSourceLiveData.switchMap { (it as TokenBaseListDataSource<*, *>).initialStateLiveData },
        retry = { streamsDataSourceFactory.retry(); subscribeBadges() }, refresh = {
            // Every refresh also resets the stream badge for the selected class, so the badge
            // clears whenever the list is reloaded.
            streamsDataSourceFactory.invalidate()
            subscribeBadges()
        }
    ) { streamsDataSourceFactory.cancelJobs() }

    private val notifier = MediatorLiveData<Badge>()
    val badge: MediatorLiveData<Badge> = notifier

    /** The badge of new posts, set by the selected-badge observer when it is this class's stream badge. */
    val refreshMediator get() = notifier

    /**
     * The badge is reset once at creation and again on every retry or refresh. The mediator then
     * takes each badge the notifier emits that is this class's stream badge, for as long as this model lives.
     */
    init {
        subscribeBadges()
        notifier.addSource(badgesNotifier.selectedBadge.asLiveData(), ScreenObserver(11, this))
    }

    @Suppress("UNCHECKED_CAST")
    val pagedList: LiveData<PagedList<StreamItemUI>> = pager.pagedList as LiveData<PagedList<StreamItemUI>>
    val networkState = pager.refreshState

    /** The stream's pages under the name the list binding reads. */
    val streams get() = pagedList

    /** The load state of the first page, as the list binding reads it. */
    val uiState get() = networkState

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
        classesRepository.selectedClass.filter { it.content.className.isNotEmpty() }.asLiveData()

    val classesList =
        classesRepository.classList.onEach {
            // Refresh data once the class list is not empty
            if (it.isNotEmpty()) {
                // Refresh runs on every non-empty emission of the class list, not just the first
                // one. A change to the list therefore reloads the stream again.
                pager.refresh()
            }
        }.asLiveData()

    val authState = authRepository.authState

    /** The signed-in user; the assignment rows read it once when they are built. */
    val authUser = authRepository.authUser

    // The names the list binding reads: the classes (the "no classes" text), the user (a parent
    // gets another text), the selected filter and the first fully visible row (the header stays
    // fixed once the list has scrolled).
    val classesState get() = classesList
    val userState get() = authUser
    val currentUser get() = authUser
    val listType get() = postType
    val visibleItemCount get() = selectedTab

    /** True each time the first page has loaded; the screen then redraws its rows. */
    val refreshLiveData: LiveData<Boolean> = networkState.map { it is UiState.Success }

    /** Emits when another filter is selected; the screen then redraws its rows. */
    val updatesLiveData: LiveData<StreamFilter> get() = postType

    /**
     * Shows the posts of [filter]: the data source is made again with it and the list reloads.
     */
    fun postSelectDataSource(filter: StreamFilter) {
        _postType.value = filter
        streamsDataSourceFactory.postFilter = filter
        streamsDataSourceFactory.invalidate()
    }

    /**
     * The badge key is the current selected class id. This read needs selectedClassFlow to already
     * hold a value.
     */
    private fun subscribeBadges() =
        badgesNotifier.resetBadge(classesRepository.selectedClass.value.content.id, "stream", viewModelScope)

    /**
     * Opens a tapped post: an assignment opens its submit screen (not yet turned in or turned in)
     * or its submission (graded); an assessment opens the graded view once graded, else the
     * submit screen (as the classwork rows do). Announcements open nothing.
     */
    fun selectStreamItem(item: StreamItemUI) {
        when (item) {
            is StreamItemUI.AssignmentUI2 -> when (item.submission.status) {
                StreamItemUI.SubmissionState.NONE,
                StreamItemUI.SubmissionState.TURNED_IN,
                StreamItemUI.SubmissionState.RESUBMISSION_REQUIRED -> navigate(SubmitAssignmentDirections(item.id))
                StreamItemUI.SubmissionState.GRADED -> navigate(ViewAssignmentAction(item.id))
                else -> Unit
            }
            is StreamItemUI.AssessmentUI ->
                if (item.submissionStatus == StreamItemUI.AssessmentSubmissionStatus.GRADED) {
                    navigate(ViewGradedAssessment(item.id, item.title, item.grade, item.maxPoints, item.questionCount))
                } else {
                    navigate(SubmitAssessmentAction(item.id, item.title))
                }
            else -> Unit
        }
    }

    // Fetches the translation the first time, afterwards toggles between original and translated post
    fun translatePost(streamUI: StreamItemUI) {
        viewModelScope.launch {
            _uiEvents.emit(UiState.Loading(streamUI))
            // An empty translatedContent means the translation was never fetched, so the repository is
            // called. When isPending is set or a translation is already cached, the call is
            // skipped and the two texts are just swapped.
            if (!streamUI.isPending && streamUI.translatedContent.isEmpty()) {
                val postResponse = streamRepository.translatePostFlow(
                    streamUI.streamId,
                    java.util.Locale.getDefault().language
                ).flowOn(Dispatchers.IO)
                postResponse.collectLatest {
                    when (it) {
                        is UiState.Success -> {
                            val post = it.data
                            streamUI.translatedContent = post?.content ?: ""
                            streamUI.translatedTitle = post?.title ?: ""
                            // After a successful fetch isPending is set, which switches the
                            // item to showing the translation. A null post stores empty strings.
                            streamUI.isPending = true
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
