/*
 * Builds a paged news list from a data source factory and gives it to the screen together with its
 * first-page and per-page load states. The init block wraps the LivePagedListBuilder output and
 * the factory's current data source in a Listing, whose refresh, retry and cancel actions call
 * back into the factory. Changing the source id or the section's filters refreshes the listing,
 * which then reloads from the first page. The active organization and term come from repository
 * flows, and entries whose id is not positive are skipped.
 */
package app.news.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.common.UiState
import app.di.factories.OrganizationState
import app.news.paging.NewsPagingSourceFactory
import app.pagination.Listing
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.pagination.BaseListDataSource
import app.tracking.BaseNavigationViewModel
import com.branelor.media.news.ui.model.NewsUI
import app.executors.AppExecutors
import kotlinx.coroutines.flow.filter
import app.news.mapper.NewsMapper
import school.model.FilterModel
import school.model.SchoolsModel
import school.model.SectionModel

class NewsViewModel(
    organizationRepository: OrganizationState,
    val newsDataSourceFactory: NewsPagingSourceFactory,
    val mapper: NewsMapper
) : BaseNavigationViewModel() {

    val pagination: Listing<NewsUI>
    val pagedList: LiveData<PagedList<NewsUI>>
    val networkStatus: LiveData<UiState<Any>>
    val activeOrganization: LiveData<SchoolsModel> = organizationRepository.currentOrganizationView
        .filter { it.id > 0 }.asLiveData()
    val activeTerm: LiveData<SectionModel> = organizationRepository.selectedFeatureView
        .filter { it.id > 0 }.asLiveData()
    val selectedItem: MutableLiveData<FilterModel> = MutableLiveData()
    val selectedItemView: LiveData<FilterModel> = selectedItem
    val itemList: MutableLiveData<List<FilterModel>> = MutableLiveData()

    init {
        // Pages hold 20 items and the first load asks for 60, so the opening load covers three
        // pages; with placeholders off, the list holds only loaded items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()
        val executor = AppExecutors.ioExecutor
        newsDataSourceFactory ?: throw IllegalArgumentException("DataSource.Factory must be provided")
        @Suppress("UNCHECKED_CAST")
        val pagedListData = LivePagedListBuilder(newsDataSourceFactory, config)
            .setFetchExecutor(executor).build() as LiveData<PagedList<NewsUI>>
        val sourceLiveData = newsDataSourceFactory.dataSourceLiveData
        // Each switchMap follows whichever data source the factory holds at the moment, so after a
        // refresh the load states come from the new source.
        pagination = Listing(
            pagedListData,
            sourceLiveData.switchMap { (it as BaseListDataSource<*, *>).initialState },
            sourceLiveData.switchMap { (it as BaseListDataSource<*, *>).pageState },
            { this.newsDataSourceFactory.invalidate() },
            { this.newsDataSourceFactory.retry() },
            { this.newsDataSourceFactory.cancelJobs() }
        )
        pagedList = pagination.pagedList
        networkStatus = pagination.refreshState
    }

    /** The list's first-page load events (loading, loaded, failed), as the screen observes them. */
    val newsEvents: LiveData<UiState<Any>>
        get() = networkStatus

    /**
     * Shows the articles of [sourceId] (a filter of the section, or all when null) from the first
     * page.
     */
    fun updateSourceId(sourceId: Long?) {
        // The id is stored before the refresh, so the refresh starts with the new id already in
        // place.
        newsDataSourceFactory.sourceId = sourceId
        pagination.refresh()
    }

    /**
     * Takes the filters of the news section just opened and loads its articles again.
     */
    fun observeAndLoadData(filters: List<FilterModel>) {
        itemList.value = filters
        pagination.refresh()
    }

    fun selectItem(itemId: Long?) {
        // The value is delivered later on the main thread; an id that is not in the list, or a
        // list that was never set, posts null.
        selectedItem.postValue(itemList.value?.find { it.id == itemId })
    }

    override fun onCleared() {
        // Cancels the factory's running jobs when the ViewModel is discarded.
        pagination.clearCoroutineJobs()
    }
}
