package dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.UiState
import app.di.factories.OrganizationState
import app.executors.AppExecutors
import app.feature.NamedEntityFactory
import app.menu.Menu
import app.menu.MenuLabel
import app.pagination.BaseListDataSource
import app.pagination.Listing
import app.tracking.BaseNavigationViewModel
import kotlinx.coroutines.flow.filter
import media.dining.paging.DiningDataSourceFactory
import school.model.FilterModel

class DiningViewModel(
    private val dataSourceFactory: DiningDataSourceFactory,
    organizationRepository: OrganizationState,
    private val mapper: NamedEntityFactory
) : BaseNavigationViewModel() {

    val currentOrganization = organizationRepository.currentOrganizationView
        .filter { it.id > 0L }
        .asLiveData()
    val selectedFeature = organizationRepository.selectedFeatureView.filter { it.id > 0L }
        .asLiveData()

    private val mutableMenu = MutableLiveData<Menu?>()
    val menu: LiveData<Menu?> = mutableMenu

    private val mutableSelectedFilter = MutableLiveData<FilterModel>()
    val selectedFilter: LiveData<FilterModel> = mutableSelectedFilter
    val filterList= MutableLiveData<List<FilterModel>>()
    /**
     * Pages of 20 with a first load of 60, i.e. three pages; the next page is requested once
     * within 20 rows of the end. Loads run on the network executor.
     */
    val pagingController = LivePagedListBuilder(
        dataSourceFactory,
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()
    ).setFetchExecutor(AppExecutors.networkExecutor).run {
        Listing(
            pagedList = build(),
            resourceState = dataSourceFactory.dataSourceLiveDataAlias.switchMap { (it as BaseListDataSource<*, *>).initialState },
            refreshState = dataSourceFactory.dataSourceLiveDataAlias.switchMap { (it as BaseListDataSource<*, *>).pageState },
            refresh = dataSourceFactory::invalidate,
            retry = dataSourceFactory::retry,
            clearCoroutineJobs = dataSourceFactory::cancelJobs,
        )
    }

    // The paging source's filter (its page key) and reload, as the dining screen's filter observer sets them.
    val filters get() = dataSourceFactory
    val pagedList = pagingController.pagedList
    val networkState = pagingController.refreshState
    val organization: LiveData<MenuLabel> = dataSourceFactory.pagingFlow.asLiveData()

    /** The menus' non-discrimination statement link (name = its url, value = its title). */
    val nonDiscriminationStatement: LiveData<MenuLabel>
        get() = organization

    /** True when the menus' first page failed to load. */
    val onDiningListDataFetchError: LiveData<Boolean> = networkState.map { it is UiState.Error }

    private val mutableErrorGroupVisibility = MutableLiveData(false)

    /** Whether the "could not load, tap to retry" group shows. */
    val diningListErrorGroupVisibility: LiveData<Boolean> = mutableErrorGroupVisibility

    private val mutableScrollToTop = MutableLiveData<Unit>()

    /** Emits when the menus are loaded again from the first page: the list goes back to the top. */
    val scrollToTop: LiveData<Unit> = mutableScrollToTop

    /** Emits when another menu filter is chosen: every row is bound again. */
    val notifyDiningListAdapter: LiveData<FilterModel> = selectedFilter

    private val mutableOpenLocation = MutableLiveData<DiningVenue>()

    /** A venue to open in a maps app. The menus carry no venue yet, so nothing posts one. */
    val openLocationInMaps: LiveData<DiningVenue> = mutableOpenLocation

    fun setDiningListErrorGroupVisibility(visible: Boolean) {
        mutableErrorGroupVisibility.value = visible
    }

    /** Loads the menus again from the first page (the toolbar's refresh, the error group's retry). */
    fun getDiningList() {
        mutableErrorGroupVisibility.value = false
        pagingController.refresh()
        mutableScrollToTop.value = Unit
    }

    override fun onCleared() {
        // Cancels the data source factory's coroutines so they do not outlive this view model.
        pagingController.clearCoroutineJobs.invoke()
    }

    fun selectItem(id: Long?) {
        // First filter with this id, or null when there is none
        val filter: FilterModel? = filterList.value?.firstOrNull { id == it.id }

        mutableSelectedFilter.value = filter
    }



}
