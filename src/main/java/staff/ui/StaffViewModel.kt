package staff.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.common.UiState
import com.branelor.sciotovalleyoh.R
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.di.factories.OrganizationState
import app.feature.NamedEntity
import app.feature.NamedEntityFactory
import app.pagination.Listing
import app.staff.paging.StaffPagingFactory
import app.tracking.BaseNavigationViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import school.model.SchoolsModel
import school.model.SectionModel

class StaffViewModel(
    organizationRepository: OrganizationState,
    val staffDataSourceFactory: StaffPagingFactory,
    val mapper: NamedEntityFactory
) : BaseNavigationViewModel() {

    val title = ActiveCountFlow(organizationRepository.currentOrganizationView.filterNotNull())
        .asLiveData()
    val section = PendingCountFlow(organizationRepository.selectedFeatureView.filterNotNull())
        .asLiveData()
    val selectedStaff = MutableLiveData<NamedEntity?>()
    val staffList = MutableLiveData<List<NamedEntity>>()


    val pagingState: Listing<StaffMemberUI> =
        Listing(
            LivePagedListBuilder(
                staffDataSourceFactory,
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(20)
                    .setPrefetchDistance(20)
                    .setInitialLoadSizeHint(60)
                    .build()
            ).build() as LiveData<PagedList<StaffMemberUI>>,
            staffDataSourceFactory.sourceLiveData.switchMap { it.networkState },
            staffDataSourceFactory.sourceLiveData.switchMap { it.refreshState },
            { staffDataSourceFactory.refresh() },
            { staffDataSourceFactory.retry() },
            { staffDataSourceFactory.refreshRetry() }
        )

    val pagedList = pagingState.pagedList
    val networkState = pagingState.refreshState

    /** The staff pages as the list shows them. */
    val staffUiModelListEvent: LiveData<PagedList<StaffMemberUI>> = pagedList

    /** Text of the empty-list message: an error title when the first page failed. */
    val staffErrorTitleIdEvent: LiveData<Int> = networkState.map { state ->
        if (state is UiState.Error) R.string.staff_error_title else R.string.staff_empty_title
    }

    /** A page started loading; the list shows the next-page indicator when it holds items. */
    val staffLoadNextEvent: LiveData<UiState<Any>> = MediatorLiveData<UiState<Any>>().apply {
        addSource(pagingState.resourceState) { if (it is UiState.Loading) value = it }
    }

    /** A page finished loading, or failed: the next-page indicator goes away. */
    val staffLoadEvent: LiveData<UiState<Any>> = MediatorLiveData<UiState<Any>>().apply {
        addSource(pagingState.resourceState) { if (it !is UiState.Loading) value = it }
    }

    /**
     * Whether only favourite staff are listed (the toolbar's favourites toggle). The directory
     * marks no favourites, so the listing is the same either way.
     */
    var showingOnlyFav: Boolean = false

    /** The staff members loaded so far. */
    fun snapshot(): List<StaffMemberUI> = pagedList.value?.snapshot() ?: emptyList()

    fun retry() {
        // Repeats the failed load through the retry lambda passed to the listing.
        pagingState.retry()

    }

    fun selectStaff(selected: NamedEntity?) {
        // An empty or unset staff list also leaves the selection null.
        val listOfStaff = staffList.value ?: listOf()
        var entity: NamedEntity? = null
        for (e in listOfStaff) {
            // A null selection never matches, so entity stays null and the department filter is
            // cleared.
            if (selected != null && e.entityId == selected.entityId) {
                entity = e;
                break
            }
        }
        selectedStaff.value = entity
        val id: Long? = selectedStaff.value?.entityId
        // The department id is written only when it changes; either way the source factory is
        // refreshed so the list reloads.
        if (id != staffDataSourceFactory.departmentId) {
            staffDataSourceFactory.departmentId = id
        }
        staffDataSourceFactory.refresh()
    }


    // Passes on only values with a positive id.
    class ActiveCountFlow(private val flow: Flow<SchoolsModel>) : Flow<SchoolsModel> {
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            flow.collect(ActiveCountCollector(collector))
        }

        class ActiveCountCollector(private val collector: FlowCollector<SchoolsModel>) :
            FlowCollector<SchoolsModel> {
            override suspend fun emit(value: SchoolsModel) {
                // Ids of zero or below are dropped, so the live data keeps its last value instead
                // of taking one with such an id.
                if (value.id > 0) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only values with a positive id.
    class PendingCountFlow(private val flow: Flow<SectionModel>) : Flow<SectionModel> {
        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            flow.collect(PendingCountCollector(collector))
        }

        class PendingCountCollector(private val collector: FlowCollector<SectionModel>) :
            FlowCollector<SectionModel> {
            override suspend fun emit(value: SectionModel) {
                if (value.id > 0) {
                    collector.emit(value)
                }
            }
        }
    }
}
