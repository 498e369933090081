/*
 * Binds the calendar screen, handing the view pager, weekday labels and buttons to the base from a
 * single mapBindings pass. The year text follows the view model's selectedYearLive and is re-read
 * whenever that LiveData, the view model or a full rebind sets a dirty bit. Two click callbacks
 * route into onClick by source id: one clears the selected day and re-emits the scroll month, the
 * other refreshes events. Listeners are attached only on the full rebind that init triggers.
 */
package app.ui.binding

import com.branelor.sciotovalleyoh.BR
import app.bindingadapters.TextBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.calendar3.BaseCalendarViewModel
import app.callback.ClickCallback
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The private constructor receives the mapped views so the superclass arguments and the property
 * initialisers below read the same array. Index 0 is the root, 1 the year text, 2 and 3 the
 * buttons, and 4 to 11 the views listed in sViewsWithIds.
 */
public class CalendarViewBinding private constructor(
	component: DataBindingComponent?,
	views: Array<View>,
	mapBindings: Array<Any?>
) :
	PagerBinding(
		component,
		views[0],
		mapBindings[2] as MaterialButton?,
		mapBindings[0] as ConstraintLayout?,
		mapBindings[3] as FloatingActionButton?,
		mapBindings[8] as TextView?,
		mapBindings[4] as TextView?,
		mapBindings[7] as TextView?,
		mapBindings[5] as TextView?,
		mapBindings[10] as TextView?,
		mapBindings[9] as TextView?,
		mapBindings[6] as TextView?,
		mapBindings[1] as TextView?,
		mapBindings[11] as ViewPager2?
	), ClickCallback.Listener {

	/**
	 * Maps 12 view slots; views that carry an id get the index assigned in sViewsWithIds.
	 */
	public constructor(component: DataBindingComponent?, views: Array<View>) :
		this(component, views, ViewDataBinding.mapBindings(component, views, 12, null, sViewsWithIds))

	// The views bound without an id: the "today" button (clears the selected day), the close
	// button (refreshEvents), the year text and the root.
	private val mboundView1: View = mapBindings[2] as View
	private val mboundView8: View = mapBindings[3] as View
	private val mboundView10: TextView = mapBindings[1] as TextView
	private val mboundView12: View = mapBindings[0] as View

	/**
	 * Source ids are crossed with the names: mCallback1 carries id 2 (refresh events) and
	 * mCallback2 carries id 1 (clear selection).
	 */
	public val mCallback1: ClickCallback
	public val mCallback2: ClickCallback

	// Bit 0 tracks the selected year LiveData, bit 1 the view model, bit 2 a full rebind.
	public var mDirtyFlags: Long = -1L

	companion object {
		@JvmField
		public val sViewsWithIds: SparseIntArray = SparseIntArray()

		/**
		 * Filled once when the class loads, before any constructor passes it to mapBindings.
		 */
		init {
			sViewsWithIds.put(R.id.tv_calendar_view_label_first_day, 4)
			sViewsWithIds.put(R.id.tv_calendar_view_label_second_day, 5)
			sViewsWithIds.put(R.id.tv_calendar_view_label_third_day, 6)
			sViewsWithIds.put(R.id.tv_calendar_view_label_fourth_day, 7)
			sViewsWithIds.put(R.id.tv_calendar_view_label_fifth_day, 8)
			sViewsWithIds.put(R.id.tv_calendar_view_label_sixth_day, 9)
			sViewsWithIds.put(R.id.tv_calendar_view_label_seventh_day, 10)
			sViewsWithIds.put(R.id.vp_calendar_view, 11)
		}
	}

	/**
	 * Sets bit 1, so the next pass re-reads the year from the new view model and registers its
	 * LiveData.
	 */
	override fun setNavigation(navigation: BaseCalendarViewModel?) {
		this.navigation = navigation
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 2L
		}
		notifyPropertyChanged(BR.navigation)
		requestRebind()
	}

	/**
	 * Only field id 0, the year LiveData, is registered, and only a change reported with id 0 sets
	 * bit 0.
	 */
	public override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
		if (i != 0) {
			return false
		}
		obj as LiveData<*>?
		if (i2 != 0) {
			return false
		}
		synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
		return true
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) { return mDirtyFlags != 0L }
	}

	/**
	 * Bit 2 alone updates every view, since it falls inside both the year mask and the listener
	 * mask.
	 */
	override fun invalidateAll() {
		synchronized(this) { mDirtyFlags = 4L }
		requestRebind()
	}

	public override fun executeBindings() {
		val j: Long = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		val a = navigation
		// Mask 7 matches any dirty bit, so every pass re-reads the year. With no view model or
		// LiveData, the text is set to null.
		val yearFlags = 7L and j
		var str: String? = null
		if (yearFlags != 0L) {
			val liveData: LiveData<*>? = a?.selectedYearLive
			updateLiveDataRegistration(0, liveData)
			if (liveData != null) {
				str = liveData.value as String?
			}
		}
		// The listeners are set only on the full rebind.
		if ((j and 4L) != 0L) {
			mboundView1.setOnClickListener(mCallback2)
			mboundView8.setOnClickListener(mCallback1)
		}
		if (yearFlags != 0L) {
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				mboundView10.contentDescription = str
			}
			TextBindingAdapter.setText(mboundView10, str)
		}
	}

	/**
	 * Source 1 clears the selected date and query with an empty string, then re-posts the current
	 * scroll month, if any, to scrollMonthSignal. Source 2 asks the view model to refresh events.
	 * Both do nothing without a view model.
	 */
	override fun onClick(sourceId: Int) {
		var dVar: BaseCalendarViewModel?
		if (sourceId == 1) {
			dVar = navigation
			if (dVar != null) {
				dVar.selectedDate.value = ""
				dVar.onQueryChanged("")
				dVar.scrollMonth.value?.let {
					dVar.scrollMonthSignal.value = it
				}
			}
		} else if (sourceId == 2) {
			dVar = navigation
			if (dVar != null) {
				dVar.refreshEvents()
			}
		}
	}

	/**
	 * Clears the layout tags of the bound views, tags every root with this binding, builds both
	 * callbacks and requests the first full rebind.
	 */
	init {
		mboundView1.setTag(null)
		mboundView12.setTag(null)
		mboundView8.setTag(null)
		mboundView10.setTag(null)
		for (view in views) {
			view.setTag(R.id.dataBinding, this)
		}
		mCallback1 = ClickCallback(this, 2)
		mCallback2 = ClickCallback(this, 1)
		invalidateAll()
	}

    /**
     * Only navigation can be set; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.navigation -> setNavigation(variable as BaseCalendarViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
