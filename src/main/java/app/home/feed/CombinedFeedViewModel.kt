package app.home.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.common.UiState
import paging.PagedListController
import app.feature.NamedEntity
import app.feature.NamedEntityFactory
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.BaseEntity
import app.tracking.BaseNavigationViewModel
import app.di.factories.OrganizationState
import app.pagination.Listing
import school.repository.SchoolAppRepository
import school.model.SchoolsModel

/**
ViewModel for providing feed data.
 */
class CombinedFeedViewModel(
    organizationRepository: OrganizationState,
    val combinedFeedDataSourceFactory: PagedListController,
    schoolAppRepository: SchoolAppRepository,
    val mapper: NamedEntityFactory
) : BaseNavigationViewModel() {

    /** Passes on only the organizations whose id is positive. */
    class FilteringFlow(private val upstream: Flow<SchoolsModel>): Flow<SchoolsModel> {
        class FilteringCollector(private val downstream: FlowCollector<SchoolsModel>) : FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                // Items with id zero or negative are dropped and never reach the LiveData.
                if (value.id > 0) downstream.emit(value)
            }
        }
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            upstream.collect(FilteringCollector(collector))
        }
    }

    /**
     * Emits only organizations whose id is positive, and only while the LiveData is observed.
     */
    val feedItems = FilteringFlow(organizationRepository.organizationFlow).asLiveData()
    val selectedItem = MutableLiveData<NamedEntity?>()
    val itemsList = MutableLiveData<List<NamedEntity>>()
    val itemsListLive: MutableLiveData<List<NamedEntity>>
    val loadState: LiveData<UiState<Any>>
    val pagedFeed: Listing<BaseEntity>
    val pagedList: LiveData<PagedList<BaseEntity>>

    init {
        itemsListLive = itemsList

        // Arguments are passed as false, 20, 20 and 20 * 3 = 60.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(20 * 3).build()

        pagedFeed = combinedFeedDataSourceFactory.let {
            // Paged list LiveData built over the data source factory
            val pagedItems =
                LivePagedListBuilder(it, config).build()

            Listing(
                pagedList = pagedItems,
                refreshState = it.sourceLiveData.switchMap {
                    // Each source emitted by the factory maps to its own refresh state, so state
                    // follows the current source after a refresh.
                    with(it) {
                        refreshState
                    }
                },
                resourceState = it.sourceLiveData.switchMap {
                    with(it) {
                        networkState
                    }
                },
                refresh = { with(it) { refresh() }},
                retry = { with(it) { retry() }},
                clearCoroutineJobs = { with(it) { clearCoroutineJobs() }}
            )
        }

        // Exposed separately so observers need not reach into the Listing.
        pagedList = pagedFeed.pagedList
        loadState = pagedFeed.resourceState
    }

    /**
     * View model onCleared, remove all jobs
     */
    override fun onCleared() {
        // Cancels the factory's coroutine work so loads do not outlive this ViewModel.
        pagedFeed.clearCoroutineJobs()
    }

    /**
     * Function for accepting a user's selection of item from the [NamedEntity] feed.
     */
    fun selectItem(item:NamedEntity?) {
        // Matches by entityId against the loaded list, so a null item, an empty list or an id not
        // in the list leaves the selection null.
        selectedItem.value = itemsListLive.value?.firstOrNull { it.entityId == item?.entityId }
        // Updates the factory's id only when it differs from the new selection, which may set it
        // to null.
        if (selectedItem.value?.entityId != combinedFeedDataSourceFactory.selectedItemId)
            combinedFeedDataSourceFactory.apply {
                selectedItemId = selectedItem.value?.entityId
            }
        // Refresh always runs, even when the selected id did not change.
        combinedFeedDataSourceFactory.refresh()
    }

    /** The feed's load state under the name the shared observers use. */
    val combinedFeed: LiveData<UiState<Any>>
        get() = loadState

    /**
     * Shows the feed of [item] (a filter of the section, or the whole school when null) from the
     * first page; the selection itself is left as it is.
     */
    fun navigateToItem(item: NamedEntity?) {
        combinedFeedDataSourceFactory.selectedItemId = item?.entityId
        combinedFeedDataSourceFactory.refresh()
    }

    /** The whole school's feed, with no filter chosen. */
    fun setSchoolAsSelectedFeed() {
        selectItem(null)
    }
}
