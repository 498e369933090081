package app.events

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.navigation.NavDirections
import app.common.UiState
import app.calendar.CalendarDependencies
import app.calendar3.BaseCalendarViewModel
import app.di.factories.OrganizationState
import app.events.model.EventUI
import app.events2.EventsPagingSourceFactory
import app.feature.NamedEntityFactory
import app.pagination.BaseListDataSource
import app.pagination.Listing
import kotlinx.coroutines.flow.filter
import school.model.FilterModel
import school.model.SectionModel

class EventsViewModel(
    calendarRepository: CalendarDependencies,
    organizationRepository: OrganizationState,
    private val eventsDataSourceFactory: EventsPagingSourceFactory,
    val mapper: NamedEntityFactory,
) : BaseCalendarViewModel(calendarRepository) {
    /**
     * Ids of zero or below are filtered out, so observers only see an organization with a positive
     * id.
     */
    val eventCountLiveData = organizationRepository.currentOrganizationView.filter { it.id > 0 }.asLiveData()

    val eventDurationLiveData = organizationRepository.selectedFeatureView.filter { it.id > 0 }.asLiveData()

    /** The open events section (its scrollToId names the event to show first). */
    val sectionLiveData: LiveData<SectionModel>
        get() = eventDurationLiveData

    private val selectedEvent = MutableLiveData<FilterModel>()

    val selectedEventView: LiveData<FilterModel> = selectedEvent

    /**
     * Emits a one-item list per selection; a cleared selection gives an empty list.
     */
    override fun getFilters(): LiveData<List<FilterModel>> = selectedEventView.map { it: FilterModel? -> listOfNotNull(it) }

    val events = MutableLiveData<List<FilterModel>>()

    /**
     * Starts as (false, false); refreshEvents sets it to (false, true).
     */
    val loadingState = MutableLiveData<Pair<Boolean, Boolean>>(Pair(first = false, second = false))

    val loadingStateView: LiveData<Pair<Boolean, Boolean>> = loadingState

    override fun refreshEvents() {
        loadingState.value = Pair(false, true)
    }

    private val dates = MutableLiveData<EventUI>()

    val datesView: LiveData<EventUI> = dates

    private val eventsList = MutableLiveData<EventUI>()

    private val eventsListView: LiveData<EventUI> = eventsList

    private val filters = MutableLiveData<EventUI>()

    private val filtersView: LiveData<EventUI> = filters

    // Paged events plus the states and actions of the current data source.
    @Suppress("UNCHECKED_CAST")
    val eventsListing: Listing<EventUI> = Listing(
        LivePagedListBuilder(
            eventsDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60)
                .build(),
        ).build() as LiveData<PagedList<EventUI>>,
        eventsDataSourceFactory.dataSourceLiveData.switchMap { (it as BaseListDataSource<*, *>).initialState },
        eventsDataSourceFactory.dataSourceLiveData.switchMap { (it as BaseListDataSource<*, *>).pageState },
        { eventsDataSourceFactory.invalidate() },
        { eventsDataSourceFactory.retry() },
        { eventsDataSourceFactory.cancelJobs() },
    )

    val eventsPagedList = eventsListing.pagedList

    val eventsRefreshState = eventsListing.refreshState

    /** What the screen's toolbar shows of the selected events section. */
    data class ScreenModule(val title: String)

    /** The selected events section as the toolbar's title. */
    val remoteConfigModule: LiveData<ScreenModule> = eventDurationLiveData.map { ScreenModule(it.name) }

    /** Emits when every row must be drawn again. */
    val notifyAdapter = MutableLiveData<Unit>()

    /** A link of an event to open in the browser. */
    val openUrl = MutableLiveData<String>()

    /** The adapter position of a row taken out of the list. */
    val onEventDismissed = MutableLiveData<Int>()

    /** True while the first page failed to load: the list is hidden then. */
    val setErrorGroupVisibility: LiveData<Boolean> = eventsRefreshState.map { it is UiState.Error }

    /** The destination of an event's details. */
    val openEventInfoScreen = MutableLiveData<NavDirections>()

    /** A dialog about an event, shown by the screen. */
    val openEventsInfoDialogFragment = MutableLiveData<DialogFragment>()

    /** A row's share, add-to-calendar and directions buttons (ClickEventListener's 1, 2, 3). */
    val firstActionEvents = EventActions<EventUI>()
    val secondActionEvents = EventActions<EventUI>()
    val thirdActionEvents = EventActions<EventUI>()

    /** The list scrolls back to its first row whenever another date is chosen. */
    val scrollToPosition: LiveData<Int> = selectedDateLive.map { INITIAL_INDEX }

    override fun onCleared() {
        // Clears the listing's data source after the base cleanup when the view model is
        // destroyed.
        super.onCleared()
        eventsListing.clearCoroutineJobs()
    }

    override fun onQueryChanged(selectedDate: String) {
        // The query is only reassigned when the date differs, but invalidate always runs, so the
        // same date still reloads the pages.
        if (selectedDate != eventsDataSourceFactory.query) {
            eventsDataSourceFactory.query = selectedDate
        }
        eventsDataSourceFactory.invalidate()
    }

    fun selectEventById(id: Long?) {
        // Returns null when events is unset, when id is null or when no id matches; any of these
        // clears the selection.
        selectedEvent.value = events.value?.firstOrNull { it.id == id }
        // The list follows the chosen category: its pages are loaded again with the filter's id.
        eventsDataSourceFactory.filterId = selectedEvent.value?.id
        eventsDataSourceFactory.invalidate()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
