/*
 * Exposes a paged classwork list, its load states and an empty-list flag for the current class.
 * The Listing's refresh and retry callbacks reload the data source and reset the class's
 * "classwork" badge, which is also reset once at construction. It also publishes the user, the
 * selected badge and the current class when its name is non-empty.
 */
package app.classwork.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.badges.BadgesNotifier
import app.observers.ObserverRouter
import app.classes.ClassesRepository
import app.common.UiState
import app.classroom2.StreamFilterState
import app.pagination.Listing
import app.pagination.TokenBaseListDataSource
import assignment.AssignmentItem
import auth.AuthRepository
import badge.Badge
import classwork.paging.ClassworkDataSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import app.tracking.BaseNavigationViewModel

class ClassworkListViewModel(
    authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val assignmentsDataSourceFactory: ClassworkDataSourceFactory,
    private val badgesNotifier: BadgesNotifier
) : BaseNavigationViewModel() {
    var pendingRefreshes: Int = 0

    /**
     * Pages hold 20 items with placeholders off. The network and initial states switchMap onto
     * whichever data source the factory currently exposes, so they follow a new source after
     * invalidate.
     */
    @Suppress("UNCHECKED_CAST")
    val assignmentsPager: Listing<AssignmentItem> =
        Listing(
            LivePagedListBuilder(
                assignmentsDataSourceFactory,
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .setEnablePlaceholders(false)
                    .build()
            ).build() as LiveData<PagedList<AssignmentItem>>,
            assignmentsDataSourceFactory.dataSourceLiveData.switchMap { (it as TokenBaseListDataSource<*, *>).networkStateLiveData },
            assignmentsDataSourceFactory.dataSourceLiveData.switchMap { (it as TokenBaseListDataSource<*, *>).initialStateLiveData },
            {
                assignmentsDataSourceFactory.invalidate()
                refreshBadges()
            },
            {
                assignmentsDataSourceFactory.retry()
                refreshBadges()
            },
            {
                // Cancelling only stops the factory's jobs and leaves the badge alone.
                assignmentsDataSourceFactory.cancelJobs()
            }
        )

    val pagedAssignments = assignmentsPager.pagedList
    val networkState = assignmentsPager.resourceState
    val refreshState = assignmentsPager.refreshState

    init {
        refreshBadges()
    }

    fun refreshBadges() {
        // The badge is keyed by the current class id read at call time, so after switching class a
        // refresh resets the new class's badge.
        val courseId = classesRepository.currentClassStateRef
        badgesNotifier.resetBadge(
            courseId.value.content.id,
            "classwork",
            viewModelScope
        )
    }

    val userFlow = authRepository.authUser

    val filterEvents = arrayOf(
        StreamFilterState.FILTER_CREATED,
        StreamFilterState.FILTER_SUBMITTED
    )

    val selectedFilter = MediatorLiveData<Badge>()

    /**
     * Same object as selectedFilter, so sources added here feed both names.
     */
    val filterLiveData: MediatorLiveData<Badge> = selectedFilter

    init {
        // this class's classwork badges only
        filterLiveData.addSource(badgesNotifier.selectedBadge.asLiveData(), ObserverRouter(9, this))
    }

    /**
     * Starts false and changes only on a Success state; while loading or after an error the last
     * value stays.
     */
    private val emptyState = MutableStateFlow(false)
    val emptyStateFlow = emptyState.asStateFlow()

    init {
        // combine emits once both flows have a value and again whenever either changes, so a list
        // update after success also refreshes the flag. For example, Success with zero items sets
        // true.
        networkState.asFlow().combine(pagedAssignments.asFlow()) { state, list ->
            if (state is UiState.Success) {
                // Set true when the loaded list is empty, false otherwise.
                emptyState.value = list.isEmpty()
            }
        }.launchIn(viewModelScope)
    }

    // Only classes with a non-empty name are published
    val classes = classesRepository.currentClassStateRef
        .filterNotNull()
        .filter { it.content.className.isNotEmpty() }
        .asLiveData()
}
