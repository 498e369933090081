/*
 * Supplies the notifications screen with paged notification data and organization values.
 * viewState ties a paged list from the data source factory to the load states of the factory's
 * current data source. Refresh, retry and job cancellation are all passed through to the factory,
 * and jobs are cancelled when the view model is cleared.
 */
package app.notifications4

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.tracking.BaseNavigationViewModel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import app.notifications3.Notification
import notificationsource.NotificationsDataSourceFactory
import app.di.factories.OrganizationState
import app.pagination.BaseListDataSource
import app.pagination.Listing

class NotificationsViewModel(
    organizationRepository: OrganizationState,
    val notificationsDataSourceFactory: NotificationsDataSourceFactory
) : BaseNavigationViewModel() {

    /**
     * Values are passed on only when their id is positive, so values with id 0 or below never
     * reach observers.
     */
    val activeCount = organizationRepository.currentOrganizationView.asStateFlow().filter {
        it.id > 0
    }.asLiveData()

    val pendingCount = organizationRepository.selectedFeatureView.asStateFlow().filter {
        it.id > 0
    }.asLiveData()

    /**
     * Pages hold 20 items, the first load asks for 60, and the next page loads when 20 items
     * remain unseen. Without placeholders, the list size grows only as pages arrive.
     */
    val viewState = Listing<Notification>(
        LivePagedListBuilder(
            notificationsDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build() as LiveData<PagedList<Notification>>,
        notificationsDataSourceFactory.dataSourceLiveDataAlias.switchMap {
            (it as BaseListDataSource<*, *>).initialState
        },
        notificationsDataSourceFactory.dataSourceLiveDataAlias.switchMap {
            (it as BaseListDataSource<*, *>).pageState
        },
        refresh = {
            notificationsDataSourceFactory.invalidate()
        },
        retry = {
            notificationsDataSourceFactory.retry()
        },
        clearCoroutineJobs = {
            notificationsDataSourceFactory.cancelJobs()
        }
    )

    val notifications = viewState.pagedList

    val loadState = viewState.refreshState

    override fun onCleared() {
        // Stops the factory's running loads so they do not outlive the view model.
        viewState.clearCoroutineJobs.invoke()
    }

}
