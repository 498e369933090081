/*
 * Builds the state for the live-feed screen. Two repository state flows become LiveData that skip
 * entries whose id is not positive. A paged list of LiveFeed items comes from the messages paging
 * factory and is bundled into a Listing with refresh, retry and cancel actions. Load states track
 * whichever paging source the factory currently publishes, through switchMap. selectItemById looks
 * a filter up by id in mutableFeedItems, so it only finds a match once that list has been set.
 */
package app.livefeed

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.UiState
import app.di.factories.OrganizationState
import app.feature.NamedEntityFactory
import app.injection.MessagesPagingFactory
import app.injection.MessagesPagingSource
import app.livefeed2.LiveFeed
import app.pagination.Listing
import app.tracking.BaseNavigationViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import school.model.FilterModel
import school.model.SchoolsModel
import school.model.SectionModel

/**
 * organizationRepository is only read in init and is not kept as a field.
 */
class LiveFeedViewModel(
    private val liveFeedDataSourceFactory : MessagesPagingFactory,
    organizationRepository: OrganizationState,
    private val mapper: NamedEntityFactory
) : BaseNavigationViewModel() {

    val chatCountLiveData : LiveData<SchoolsModel>
    val eventCountLiveData : LiveData<SectionModel>

    private val mutableSelectedFeedItem = MutableLiveData<FilterModel?>()
    /**
     * Read-only view of the selection; selectItemById is the only writer.
     */
    val selectedFeedItemLiveData = mutableSelectedFeedItem as LiveData<FilterModel?>

    /**
     * The list searched by selectItemById; it stays null until something sets it, and nothing in
     * this class does.
     */
    internal val mutableFeedItems = MutableLiveData<List<FilterModel>?>()

    val pagingController: Listing<LiveFeed>
    val pagedFeedList: LiveData<PagedList<LiveFeed>>
    internal val networkState: LiveData<UiState<Any>>

    /**
     * Paging loads 60 items first, then pages of 20, and fetches the next page when 20 items from
     * the end. With placeholders off, the list size counts loaded items only. pagingController
     * must be assigned before pagedFeedList and networkState are read from it at the end.
     */
    init {
        // only values with a valid id are forwarded
        chatCountLiveData = organizationRepository.currentOrganizationView.asStateFlow()
            .filter { it.id > 0L }.asLiveData()
        eventCountLiveData = organizationRepository.selectedFeatureView.asStateFlow()
            .filter { it.id > 0L }.asLiveData()

        // create a paged list for feed views.
        val pagedListData = LivePagedListBuilder(
            liveFeedDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build()

        // state exposed by the current data source
        val refreshTrigger = liveFeedDataSourceFactory.dataSourceLiveData

        // This holds the current source's initialState load state, not items. Each time the
        // factory publishes a new source, switchMap drops the previous source's LiveData.
        val pagedFeedList = refreshTrigger.switchMap {
            // The cast requires the factory to publish MessagesPagingSource instances; any other
            // type throws ClassCastException.
            ExtractFeedListFunction().apply(it as MessagesPagingSource)
        }

        // Tracks the current source's pageState; it becomes the Listing's refreshState and so also
        // networkState.
        val refreshNetworkState = refreshTrigger.switchMap {
            ExtractFeedStateFunction().apply(it as MessagesPagingSource)
        }

        val refreshFunction: (() -> Unit) = {
            liveFeedDataSourceFactory.invalidate()
        }

        val clearFunction: (() -> Unit) = {
            liveFeedDataSourceFactory.cancelJobs()
        }

        val pullToRefreshFunction: (() -> Unit) = { liveFeedDataSourceFactory.retry() }

        // The unchecked cast only narrows the static type; it is not checked at run time.
        @Suppress("UNCHECKED_CAST")
        this.pagingController = Listing(
            pagedList = pagedListData as LiveData<PagedList<LiveFeed>>,
            resourceState = pagedFeedList,
            refreshState = refreshNetworkState,
            clearCoroutineJobs = clearFunction,
            refresh = refreshFunction,
            retry = pullToRefreshFunction,
        )

        // Both public fields are read back from the Listing, so callers see what the controller
        // holds.
        this.pagedFeedList = pagingController.pagedList
        this.networkState = pagingController.refreshState
    }

    override fun onCleared() {
        // Runs the Listing's clear action, which cancels the factory's jobs once the ViewModel is
        // cleared.
        pagingController.clearCoroutineJobs.invoke()
    }

    /**
     * switchMap adapter returning a source's initialState; the two adapter classes differ only in
     * which LiveData they return.
     */
    class ExtractFeedListFunction :
        Function<MessagesPagingSource, LiveData<UiState<Any>>> {
        override fun apply(source: MessagesPagingSource): LiveData<UiState<Any>> {
            return source.initialState
        }
    }

    class ExtractFeedStateFunction :
        Function<MessagesPagingSource, LiveData<UiState<Any>>> {
        override fun apply(source: MessagesPagingSource): LiveData<UiState<Any>> {
            return source.pageState
        }
    }

    /** The live feed's paging factory (its threadId is the chosen filter). */
    val dataSourceFactory: MessagesPagingFactory
        get() = liveFeedDataSourceFactory

    /** The open live-feed section (its scrollToId names the post to show first). */
    val secondsFlow: LiveData<SectionModel>
        get() = eventCountLiveData

    /**
     * Selects the first item whose id equals id; if the list is null or nothing matches, the
     * selection becomes null. It uses setValue, so call it on the main thread.
     */
    fun selectItemById(id: Long?) {
        val item = mutableFeedItems.value?.find { id == it.id }
        mutableSelectedFeedItem.value = item
    }
}
