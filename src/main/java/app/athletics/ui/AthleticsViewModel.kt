/*
 * Holds the athletics screen's state: a paged list of scores from the given source factory, the
 * available and selected filters, a pair of loading flags, and LiveData derived from the
 * organization's section and school flows. filterResults stores filter ids and calls
 * onQueryChanged, which hands them with the date to the factory. The factory's current source then
 * feeds list state through switchMap. Initializers and init blocks run in declaration order, so
 * the factory must be assigned before the pager is built, and the pager before pagedList and
 * networkState read it.
 */
package app.athletics.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.athletics2.AthleticsScoreScheduleUI
import app.athletics3.AthleticsScoresPagingSource
import app.athletics3.AthleticsScoresSourceFactory
import app.calendar.CalendarDependencies
import app.calendar3.BaseCalendarViewModel
import app.di.factories.OrganizationState
import app.feature.NamedEntity
import app.feature.NamedEntityFactory
import app.pagination.Listing
import app.common.UiState
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import school.model.FilterModel
import school.model.SchoolsModel
import school.model.SectionModel

class AthleticsViewModel(
    calendarRepository: CalendarDependencies,
    organizationRepository: OrganizationState,
    athleticsDataSourceFactory: AthleticsScoresSourceFactory,
    mapper: NamedEntityFactory
) : BaseCalendarViewModel(calendarRepository) {
    init {
        if (athleticsDataSourceFactory == null) {
            throw IllegalArgumentException("DataSource.Factory must be provided")
        }
    }
    private val dataSourceFactory: AthleticsScoresSourceFactory
    private val mapper: NamedEntityFactory

    private val mutableSelectedScore = MutableLiveData<AthleticsScoreScheduleUI>()
    val selectedScore: MutableLiveData<AthleticsScoreScheduleUI>
        get() = mutableSelectedScore

    private val mutableDetailScore = MutableLiveData<AthleticsScoreScheduleUI>()
    val detailScore: MutableLiveData<AthleticsScoreScheduleUI>
        get() = mutableDetailScore

    private val mutableSelectedEvent = MutableLiveData<AthleticsScoreScheduleUI>()
    val selectedEvent: MutableLiveData<AthleticsScoreScheduleUI>
        get() = mutableSelectedEvent

    /**
     * selectedFilters returns this same object. updateSelectedFilters writes it and getFilters
     * hands it out.
     */
    val mutableSelectedFilters = MutableLiveData<List<FilterModel>>()
    val selectedFilters: MutableLiveData<List<FilterModel>>
        get() = mutableSelectedFilters

    /**
     * The full set of filters; updateSelectedFilters can only select entries already present here.
     */
    val allFilters = MutableLiveData<List<FilterModel>>()

    /**
     * The pair holds two flags. refreshEvents posts (false, true), the app bar listener posts
     * (false, false) once the bar is fully collapsed, and onMenuItemClick flips the first flag
     * while setting the second.
     */
    val mutableLoadingState = MutableLiveData(Pair(false, false))
    val loadingState: MutableLiveData<Pair<Boolean, Boolean>>
        get() = mutableLoadingState


    /**
     * This block must stay above the one that builds the pager, because that block reads
     * dataSourceFactory.
     */
    init {
        this.dataSourceFactory = athleticsDataSourceFactory
        this.mapper = mapper
    }


    override fun onCleared() {
        super.onCleared()
        // Runs the factory's cancelJobs through the pager's clearCoroutineJobs lambda when the
        // view model is cleared.
        pager.clearCoroutineJobs.invoke()

    }

    val pager: Listing<AthleticsScoreScheduleUI>

    init {
        // Pages hold 20 items with no placeholders. Prefetching starts when 20 items remain, and
        // the first load asks for 60 items, which is three pages.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20)
            .setPrefetchDistance(20).setInitialLoadSizeHint(60).build()
        @Suppress("UNCHECKED_CAST")
        val livePagedList = LivePagedListBuilder(dataSourceFactory, config).build() as LiveData<PagedList<AthleticsScoreScheduleUI>>
        // Each time the factory publishes a new source, switchMap drops the old source's LiveData
        // and follows the new one's initialState and pageState. The cast assumes every published
        // source is an AthleticsScoresPagingSource.
        val sourceLiveData = dataSourceFactory.dataSourceLiveData
        val items = sourceLiveData.switchMap { ItemsMapper().apply(it as AthleticsScoresPagingSource) }
        val state = sourceLiveData.switchMap { StateMapper().apply(it as AthleticsScoresPagingSource) }
        // refresh and retry call the factory rather than a stored source, so they act on whichever
        // source the factory currently holds.
        pager = Listing(
            pagedList = livePagedList,
            resourceState = items,
            refreshState = state,
            refresh = { dataSourceFactory.invalidate() },
            retry = { dataSourceFactory.retry() },
            clearCoroutineJobs = { dataSourceFactory.cancelJobs() }
        )
    }

    override fun refreshEvents() {
        mutableLoadingState.postValue(Pair(false, true))
    }

    override fun getFilters(): LiveData<List<FilterModel>> {
        return selectedFilters
    }

    class StateMapper : Function<AthleticsScoresPagingSource, LiveData<UiState<Any>>> {
        override fun apply(input: AthleticsScoresPagingSource): LiveData<UiState<Any>> {
            return input.pageState
        }
    }

    class ItemsMapper :
        Function<AthleticsScoresPagingSource, LiveData<UiState<Any>>> {
        override fun apply(input: AthleticsScoresPagingSource): LiveData<UiState<Any>> {
            return input.initialState
        }
    }

    val pagedList = pager.pagedList
    val networkState = pager.refreshState
    /**
     * Ids of the chosen filters. filterResults replaces them and onQueryChanged passes them to the
     * factory.
     */
    var selectedFilterIds = arrayListOf<Long>()

    /**
     * Sends the current filter ids together with the given date to the factory; it does not read
     * selectedFilters.
     */
    override fun onQueryChanged(selectedDate: String) {
        dataSourceFactory.updateFilters(selectedFilterIds, selectedDate)
    }

    // Flows converted to LiveData, passing on only entries with a positive id
    val scoreCount =
        AthleticScoreCountFlow(
                organizationRepository.selectedFeatureView
            ).asLiveData()
    val eventCount =
        AthleticEventCountFlow(
                organizationRepository.currentOrganizationView
            ).asLiveData()

    /**
     * Keeps the entries of allFilters whose id matches some entityId in the new list, in
     * allFilters order. With allFilters ids 1, 2, 3 and entity ids 3, 1, the selection is 1, 3. If
     * allFilters has no value, the selection is empty. setValue must run on the main thread. This
     * only updates the LiveData and does not query the factory again.
     */
    fun updateSelectedFilters(newSelectedFilters: List<NamedEntity>) {
        val currentlySelectedFilters = allFilters.value
        val selectedFilters =
            currentlySelectedFilters?.filter { newSelectedFilters.any { new -> it.id == new.entityId } }
                ?: listOf()
        selectedFilters.let { mutableSelectedFilters.setValue(it) }
    }


    /**
     * Hands every collector a wrapping collector, so the id check runs on each value as it is
     * collected from upstream.
     */
    class AthleticScoreCountFlow(
        private val upstream: Flow<SectionModel>
    ) : Flow<SectionModel> {

        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            upstream.collect(AthleticScoreCountCollector(collector))
        }

        class AthleticScoreCountCollector(
            private val downstream: FlowCollector<SectionModel>
        ) : FlowCollector<SectionModel> {

            override suspend fun emit(value: SectionModel) {
                if (value.id > 0L) downstream.emit(value)
            }
        }
    }

    /**
     * Works like the score count flow but for SchoolsModel values: an id of 0 or less is dropped
     * before it reaches the collector.
     */
    class AthleticEventCountFlow(
        private val upstream: Flow<SchoolsModel>
    ) : Flow<SchoolsModel> {

        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            upstream.collect(AthleticEventCountCollector(collector))
        }

        class AthleticEventCountCollector(
            private val downstream: FlowCollector<SchoolsModel>
        ) : FlowCollector<SchoolsModel> {

            override suspend fun emit(value: SchoolsModel) {
                if (value.id > 0L) downstream.emit(value)
            }
        }
    }


    /** The calendar's state as the toolbar's callbacks name it: (shown, animating). */
    val mutableCalendarState: MutableLiveData<Pair<Boolean, Boolean>>
        get() = mutableLoadingState
    val calendarState: LiveData<Pair<Boolean, Boolean>>
        get() = loadingState

    /** The teams and sports the scores can be filtered by. */
    val teamSports: LiveData<List<FilterModel>>
        get() = allFilters

    /** The toolbar's title: the name of the selected athletics section. */
    val title: LiveData<String> = scoreCount.map { it.name }

    /** True while the first page of scores loads. */
    val isLoading: LiveData<Boolean> = networkState.map { it is UiState.Loading }

    /** Set by the filter button; the screen opens the filters and clears it again. */
    val openFilters = MutableLiveData<Boolean>()

    fun onFilterButtonClick() {
        openFilters.value = true
    }

    /**
     * The toolbar's calendar item shows or hides the calendar, as the events screen's does: the
     * first loading flag flips and the second is set.
     */
    fun onMenuItemClick(itemId: Int) {
        if (itemId == R.id.athletics_menu_calendar) {
            // From (false, false) this posts (true, true), and from (true, true) it posts (false,
            // true).
            mutableLoadingState.postValue(loadingState.value?.let { Pair(!it.first, true) })
        }
    }

    /** Scores of the chosen teams/sports only (the selection just made), from the selected date on. */
    fun filterResults(filters: List<FilterModel>) {
        // The ids are copied into a new list. onQueryChanged then sends them with the selected
        // date, falling back to an empty string when no date is set.
        selectedFilterIds = ArrayList(filters.map { it.id })
        onQueryChanged(selectedDate.value ?: "")
    }

    /** A game's buttons in the list: its score to share, its event for the calendar, its place. */
    val scoreClickEvent = MutableLiveData<AthleticsScoreScheduleUI>()
    val scoreCalendarEvent = MutableLiveData<AthleticsScoreScheduleUI>()
    val scoreLocationEvent = MutableLiveData<AthleticsScoreScheduleUI>()

}
