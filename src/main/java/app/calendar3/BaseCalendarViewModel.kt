package app.calendar3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarDependencies
import app.calendar.CalendarFetcher
import app.home.feed.FragmentObserver2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import school.model.FilterModel
import app.tracking.BaseNavigationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class BaseCalendarViewModel(
    val calendarRepository: CalendarDependencies
) : BaseNavigationViewModel() {

    companion object {
        /**
         * SimpleDateFormat is not thread-safe; these shared instances are used from both IO and
         * Main coroutines.
         */
        @JvmField
        val DATE_FORMAT_Y_M = SimpleDateFormat("yyyy-MM", Locale.US)

        @JvmField
        val DATE_FORMAT_Y_M_D = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * Collects calendar dates for [year] from the repository and stores them
         * in [BaseCalendarViewModel.eventDatesByYear].
         */
        @JvmStatic
        fun loadEventDates(viewModel: BaseCalendarViewModel, year: Int, filters: List<FilterModel>) {
            // Each call adds a new source; CalendarDatesObserver removes it once loading ends.
            val calendarDatesSource = CalendarFetcher(viewModel.calendarRepository, filters, year).resultFlow.asLiveData()
            viewModel.eventDatesByYear.addSource(
                calendarDatesSource,
                CalendarDatesObserver(viewModel, calendarDatesSource, year)
            )
        }

        /**
         * Starts loading the event dates of [year] and builds a list of [CalendarMonth]
         * objects for every month of it. Each month's days start with empty [CalendarDay]
         * padding so calendar grids align to the correct day-of-week column.
         */
        @JvmStatic
        fun loadMonthsForYear(viewModel: BaseCalendarViewModel, year: Int): ArrayList<CalendarMonth> {
            // Event dates load asynchronously on Main, so the returned months are built before
            // their dates arrive.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                val filters = viewModel.getFilters().value ?: emptyList()
                loadEventDates(viewModel, year, filters)
            }
            // Mutates the shared calendar, so after this call it points to January 1 of the
            // following year.
            val cal = viewModel.calendar
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, 0)
            cal.set(Calendar.DATE, 1)

            return arrayListOf<CalendarMonth>().apply {
                // Loops month by month until the day-by-day advance rolls into the next year,
                // giving 12 months.
                while (cal.get(Calendar.YEAR) == year) {
                    val monthTimeNum = cal.get(Calendar.MONTH)
                    val currentDays = arrayListOf<CalendarDay>()

                    // Pad the first week so the grid starts on the correct day-of-week
                    val daysBefore = (cal.get(Calendar.DAY_OF_WEEK) - cal.firstDayOfWeek + 7) % 7
                    if (daysBefore > 0) {
                        currentDays.addAll(List(daysBefore) { CalendarDay() })
                    }

                    val yearMonth = DATE_FORMAT_Y_M.format(cal.time)
                    // Month name follows the device locale while the keys use Locale.US, so keys
                    // stay stable across languages.
                    val displayMonth = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) ?: ""
                    val title = "$displayMonth $year"

                    while (cal.get(Calendar.MONTH) == monthTimeNum) {
                        currentDays.add(
                            CalendarDay(
                                DATE_FORMAT_Y_M_D.format(cal.time),
                                cal.get(Calendar.DATE).toString()
                            )
                        )
                        // Advancing one day at a time ends the inner loop when the month changes,
                        // leaving cal on the next month's first day.
                        cal.add(Calendar.DATE, 1)
                    }

                    add(CalendarMonth(yearMonth, title, currentDays))
                }
            }
        }
    }

    /**
     * Shared, mutable calendar; loadMonthsForYear moves its date, so read the current date before
     * building months.
     */
    val calendar: Calendar = Calendar.getInstance()

    val currentDate = MutableLiveData(DATE_FORMAT_Y_M_D.format(calendar.time))

    val selectedDate = MutableLiveData("")
    val selectedDateLive: LiveData<String> = selectedDate

    val selectedYear = MutableLiveData<String>()
    val selectedYearLive: LiveData<String> = selectedYear

    /** Full list of months built so far. */
    val months = MutableLiveData<List<CalendarMonth>>()
    val monthsLive: LiveData<List<CalendarMonth>> = months

    /** Index in [months] of the month that should be scrolled to. */
    val scrollMonth = MutableLiveData<Int>()
    /**
     * scrollMonth tracks the index as years are prepended, while this signal is set only once at
     * startup for the UI to scroll.
     */
    val scrollMonthSignal = MutableLiveData<Int>()
    val scrollMonthLive: LiveData<Int> = scrollMonthSignal

    /** Earliest year loaded into [months]. */
    val pastYear = MutableLiveData<Int>()

    /** Latest year loaded into [months]. */
    val futureYear = MutableLiveData<Int>()

    /**
     * Cached event dates keyed by year. Populated when a year's months are built.
     */
    val eventDatesByYear = MediatorLiveData<MutableMap<Int, List<String>>>().apply {
        // Starts as an empty map so the loaders' ?.also updates have a map to write into.
        value = mutableMapOf()
    }

    /** Flattened list of all event dates across all loaded years. */
    val eventDates: LiveData<List<String>> = liveData(context = Dispatchers.IO, timeoutInMs = 5000L) {
        // collectLatest drops an unfinished flatten when a newer map arrives; years are merged in
        // map order.
        eventDatesByYear.asFlow().collectLatest { datesMap ->
            // Copy the values on Main, where the map is written, before flattening off it.
            val snapshot = withContext(Dispatchers.Main) { datesMap.values.toList() }
            val all = mutableListOf<String>()
            snapshot.forEach { all.addAll(it) }
            emit(all)
        }
    }

    abstract fun refreshEvents()

    abstract fun getFilters(): LiveData<List<FilterModel>>

    abstract fun onQueryChanged(query: String)

    /** Puts the months of [year] in front of the loaded ones (CalendarView scrolled to the top). */
    fun loadPastYear(year: Int) = PastYearLoader(this, year)()

    /** Adds the months of [year] after the loaded ones (CalendarView scrolled to the end). */
    fun loadFutureYear(year: Int) = FutureYearLoader(this, year)()

    init {
        // Build the initial set of months using the current year and its neighbours,
        // then scroll to the current month.
        viewModelScope.launch(Dispatchers.IO) {
            // Read before loadMonthsForYear moves the shared calendar.
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonthNum = calendar.get(Calendar.MONTH)

            val initial = arrayListOf<CalendarMonth>().apply {
                addAll(loadMonthsForYear(this@BaseCalendarViewModel, currentYear - 1))
                addAll(loadMonthsForYear(this@BaseCalendarViewModel, currentYear))
                addAll(loadMonthsForYear(this@BaseCalendarViewModel, currentYear + 1))
            }

            pastYear.postValue(currentYear - 1)
            futureYear.postValue(currentYear + 1)
            months.postValue(initial)
            // Index into three years of months: with June (5) the target is 5 + 12 = 17, inside
            // the current year.
            val targetPos = currentMonthNum + 12 // offset by 12 because the first year occupies 12 slots
            scrollMonth.postValue(targetPos)
            scrollMonthSignal.postValue(targetPos)
        }
        viewModelScope.launch(Dispatchers.Main) {
            eventDatesByYear.addSource(getFilters(), FragmentObserver2(5, this@BaseCalendarViewModel))
        }
    }

    override fun onCleared() {
        eventDatesByYear.removeSource(getFilters())
    }
}
