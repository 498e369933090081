/*
 * Hosts a ViewPager2 of calendar months and acts as its own LifecycleOwner, so the binding and the
 * LiveData observers registered here follow window attachment. setViewModel wires it up:
 * monthsLive feeds the adapter, and scrollMonthLive moves the pager. Each page selection after
 * page 0 posts that month's title to selectedYear and may load the year before or after. The page
 * callback reads the lateinit viewModel, so setViewModel has to run before the pager moves past
 * page 0.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.calendar3.BaseCalendarViewModel
import app.calendar3.CalendarMonth
import app.calendar3.CalendarMonthAdapter
import app.ui.binding.PagerBinding
import formatting.FormatUtils
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarView : ConstraintLayout, LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Tells a re-attach, which goes to RESUMED, apart from the first attach, which goes to
     * STARTED.
     */
    private var wasDetached = false

    private lateinit var viewModel: BaseCalendarViewModel

    lateinit var adapter: CalendarMonthAdapter

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so binding already
     * exists when init uses it.
     */
    val binding: PagerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.calendar_view, this, true)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        binding.lifecycleOwner = this
        clipChildren = false
        clipToPadding = false
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Ignore the initial page position of 0
                if (position > 0) {
                    val months = viewModel.monthsLive.value
                    months?.let {
                        alertCurrentMonth(months[position])

                        // The text of yearMonth before the first dash is parsed as a year, so a
                        // month starting with 2023 loads 2022 below or 2024 further down. A
                        // non-numeric prefix makes toInt throw.
                        val (yearMonth) = months[position]

                        // Load the neighbouring year when close to either end of the pager
                        if (position < 12) {
                            val previousYear = yearMonth.split("-").first().toInt() - 1

                            // The load runs on the main thread in the view model's scope, so
                            // detaching this view does not cancel it.
                            viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.loadPastYear(previousYear) }
                        } else if (position > it.size - 12) {
                            val nextYear = yearMonth.split("-").first().toInt() + 1

                            viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.loadFutureYear(nextYear) }
                        }
                    }
                }
            }
        })
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wasDetached) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            wasDetached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        wasDetached = true
        // LiveData treats observers below STARTED as inactive, so no month or scroll updates
        // arrive while the view is detached.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Each call builds a new adapter and registers both observers against this view's own
     * lifecycle.
     */
    fun setViewModel(vm: BaseCalendarViewModel) {
        viewModel = vm

        binding.setNavigation(vm)
        adapter = CalendarMonthAdapter(vm)

        binding.pager.setAdapter(adapter)

        vm.monthsLive.observe(this) { months ->
            adapter.submitList(months)
            // Show the title of the first month until a page is selected
            if (months.isNotEmpty() && viewModel.selectedYear.value == null) {
                // Only the first list update sets the title, so loading more years keeps the
                // current month's title.
                alertCurrentMonth(months[INITIAL_PAGE])
            }
        }

        // Moving to a different page fires onPageSelected above, so a scroll request also updates
        // the title and may load a year.
        vm.scrollMonthLive.observe(this) { page ->
            binding.pager.currentItem = page
        }

        // Fills the seven weekday headers in display order from the configured first day. Any
        // other value leaves them as inflated.
        when (FormatUtils.currentDateTimeFormat().weekStartDay) {
            "sat" -> {
                binding.subtitleText.text = resources.getString(R.string.sat)
                binding.statusText.text = resources.getString(R.string.sun)
                binding.hintText.text = resources.getString(R.string.mon)
                binding.dateText.text = resources.getString(R.string.tue)
                binding.titleText.text = resources.getString(R.string.wed)
                binding.detailText.text = resources.getString(R.string.thu)
                binding.countText.text = resources.getString(R.string.fri)
            }
            "sun" -> {
                binding.subtitleText.text = resources.getString(R.string.sun)
                binding.statusText.text = resources.getString(R.string.mon)
                binding.hintText.text = resources.getString(R.string.tue)
                binding.dateText.text = resources.getString(R.string.wed)
                binding.titleText.text = resources.getString(R.string.thu)
                binding.detailText.text = resources.getString(R.string.fri)
                binding.countText.text = resources.getString(R.string.sat)
            }
            "mon" -> {
                binding.subtitleText.text = resources.getString(R.string.mon)
                binding.statusText.text = resources.getString(R.string.tue)
                binding.hintText.text = resources.getString(R.string.wed)
                binding.dateText.text = resources.getString(R.string.thu)
                binding.titleText.text = resources.getString(R.string.fri)
                binding.detailText.text = resources.getString(R.string.sat)
                binding.countText.text = resources.getString(R.string.sun)
            }
        }
    }

    private fun alertCurrentMonth(currentMonth: CalendarMonth) {
        // postValue hands the title to the main thread later, so selectedYear has not changed yet
        // when this returns.
        viewModel.selectedYear.postValue(currentMonth.title)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
