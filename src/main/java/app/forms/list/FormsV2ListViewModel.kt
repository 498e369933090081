/*
 * Builds a paged forms list from the paging source factory and exposes it, along with the current
 * organization, as LiveData. The pagingState bundles three things: the paged list, the page and
 * initial load states, and refresh, retry and cancel callbacks that call the factory. The two load
 * states follow whichever data source the factory last published, through switchMap. A tapped form
 * navigates through the base class, and onCleared releases the paging work.
 */
package app.forms.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.navigation.NavDirections
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.di.factories.OrganizationState
import sort.FormsMapper
import app.forms.FormUI
import app.pagination.BaseListDataSource
import app.pagination.Listing
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils.Companion.isPositive
import forms.FormsPagingSourceFactory
import kotlinx.coroutines.flow.filter

class FormsV2ListViewModel(
    organizationRepository: OrganizationState,
    formsDataSourceFactory: FormsPagingSourceFactory,
    private val mapper: FormsMapper,
) : BaseNavigationViewModel() {

    val formsDataSource = formsDataSourceFactory

    /**
     * Emits the current organization only when its id passes isPositive, so values that fail it
     * never reach observers.
     */
    val loadingState = organizationRepository.currentOrganizationView.filter { it.id.isPositive() }.asLiveData()

    // Paged forms list plus the state and control callbacks of the current data source
    @Suppress("UNCHECKED_CAST")
    private val pagingState: Listing<FormUI> = Listing(
        LivePagedListBuilder(
            formsDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .setPrefetchDistance(30)
                .setInitialLoadSizeHint(90)
                .build()
        ).build() as LiveData<PagedList<FormUI>>,
        formsDataSourceFactory.dataSourceLiveData.switchMap { (it as BaseListDataSource<*, *>).pageState },
        formsDataSourceFactory.dataSourceLiveData.switchMap { (it as BaseListDataSource<*, *>).initialState },
        { formsDataSource.invalidate() },
        { formsDataSource.retry() },
        { formsDataSource.cancelJobs() }
    )
    /**
     * Pages hold 30 items, the first load asks for 90 (three pages), and the next page is fetched
     * when 30 items remain. Placeholders are off, so the list holds only items that have loaded.
     */
    val pagedList = pagingState.pagedList

    /**
     * A tapped form opens its details.
     */
    fun onFormClick(directions: NavDirections) {
        navigate(directions)
    }

    override fun onCleared() {
        // Hands cleanup to the Listing so paging work tied to this view model stops once the
        // screen is gone.
        pagingState.clearCoroutineJobs()
    }
}
