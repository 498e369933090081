package staff.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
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
import kotlinx.coroutines.flow.x
import school.model.SchoolsModel
import school.model.SectionModel

class StaffViewModel(
    organizationRepository: OrganizationState,
    val staffDataSourceFactory: StaffPagingFactory,
    val mapper: NamedEntityFactory
) : BaseNavigationViewModel() {

    val activeCount = ActiveCountFlow(x(organizationRepository.currentOrganizationView))
        .asLiveData()
    val pendingCount = PendingCountFlow(x(organizationRepository.selectedFeatureView))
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
            ).build(),
            staffDataSourceFactory.sourceLiveData.map { it.networkState },
            staffDataSourceFactory.sourceLiveData.map { it.refreshState },
            { staffDataSourceFactory.refresh() },
            { staffDataSourceFactory.retry() },
            { staffDataSourceFactory.refreshRetry() }
        )

    val pagedList = pagingState.pagedList
    val networkState = pagingState.refreshState

    override fun retry() {
        // Only clears the listing's coroutine jobs; it does not call the retry lambda passed to
        // the listing.
        pagingState.clearCoroutineJobs()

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
