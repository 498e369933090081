package dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.UiState
import app.di.factories.OrganizationState
import app.executors.AppExecutors
import app.feature.NamedEntityFactory
import app.menu.Menu
import app.menu.MenuLabel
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
    private val pagingController = LivePagedListBuilder(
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
            resourceState = dataSourceFactory.dataSourceLiveDataAlias.switchMap { it.initialState },
            refreshState = dataSourceFactory.dataSourceLiveDataAlias.switchMap { it.pageState },
            refresh = dataSourceFactory::invalidate,
            retry = dataSourceFactory::retry,
            clearCoroutineJobs = dataSourceFactory::cancelJobs,
        )
    }

    val pagedList = pagingController.pagedList
    val networkState = pagingController.refreshState
    val organization: LiveData<MenuLabel> = dataSourceFactory.pagingFlow.asLiveData()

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
