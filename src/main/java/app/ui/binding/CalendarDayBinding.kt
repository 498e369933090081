/*
 * Binds one calendar day cell, a single TextView, to a CalendarDay and a BaseCalendarViewModel.
 * Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the flags, then recomputes only the view properties whose inputs changed: the
 * text, enabled state and content description from the day, a bottom drawable for days in the
 * event list, and a foreground for the selected or current day. The integer variables are drawable
 * resource ids that choose these markers. A click writes the day into the view model's selected
 * date.
 */
package app.ui.binding

import com.branelor.sciotovalleyoh.BR
import app.bindingadapters.TextBindingAdapter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.calendar3.BaseCalendarViewModel
import app.calendar3.CalendarDay
import app.callback.ClickCallback
import com.branelor.sciotovalleyoh.R
import androidx.core.content.ContextCompat

/**
 * The layout holds one view, so mapBindings is asked for one slot and index 0 becomes the base's
 * titleView.
 */
public class CalendarDayBinding(component: DataBindingComponent?, view: View) :
	FormBinding(
		component,
		view,
		ViewDataBinding.mapBindings(component, view, 1, null, null)[0] as TextView?
	), ClickCallback.Listener {
	// Bits 0-2 track the observed LiveData, bits 3-8 the bound variables, bit 9 a full rebind;
	// higher bits record which branch executeBindings took.
	public var mDirtyFlags: Long = -1L

	// The day cell is the layout's only view, the base's titleView.
	private val mboundView0: TextView
		get() = titleView

	/**
	 * Each setter stores its value, sets its own dirty bit under the lock, notifies observers and
	 * schedules executeBindings. The bit decides which views are recomputed; for example, maxValue
	 * (0x10) only affects the foreground.
	 */
	override fun setMaxValue(maxValue: Int?) {
		this.maxValue = maxValue
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x10L
		}
		notifyPropertyChanged(BR.maxValue)
		requestRebind()
	}

	override fun setMinValue(minValue: Int?) {
		this.minValue = minValue
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 8L
		}
		notifyPropertyChanged(BR.minValue)
		requestRebind()
	}

	override fun setDefaultValue(defaultValue: Int?) {
		this.defaultValue = defaultValue
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x20L
		}
		notifyPropertyChanged(BR.defaultValue)
		requestRebind()
	}

	override fun setStep(step: Int?) {
		this.step = step
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x100L
		}
		notifyPropertyChanged(BR.step)
		requestRebind()
	}

	override fun setUiState(uiState: CalendarDay?) {
		this.uiState = uiState
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x40L
		}
		notifyPropertyChanged(BR.uiState)
		requestRebind()
	}

	override fun setNavigation(navigation: BaseCalendarViewModel?) {
		this.navigation = navigation
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x80L
		}
		notifyPropertyChanged(BR.navigation)
		requestRebind()
	}

	/**
	 * Click handler for the cell, built with source id 1 in init and attached only on a full
	 * rebind.
	 */
	public val mCallback1: ClickCallback

	/**
	 * Field ids match the registrations in executeBindings: 0 is the selected date, 1 the current
	 * date and 2 the event dates. Only a change reported with id 0 sets a bit, and returning true
	 * makes the framework rebind.
	 */
	public override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
		if (i == 0) {
			obj as LiveData<*>?
			if (i2 != 0) {
				return false
			}
			synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
			return true
		}
		if (i == 1) {
			obj as LiveData<*>?
			return onChangeViewModelCurrent(i2)
		}
		if (i != 2) {
			return false
		}
		obj as LiveData<*>?
		return onChangeViewModelDays(i2)
	}

	/**
	 * Any remaining bit, including the full-rebind bit set at construction, means executeBindings
	 * has work.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return mDirtyFlags != 0L
		}
	}

	/**
	 * Replaces all bits with the full-rebind bit, which is in every mask in executeBindings, so
	 * the next pass refreshes every view and attaches the click listener.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 512L
		}
		requestRebind()
	}

	public fun onChangeViewModelCurrent(i: Int): Boolean {
		if (i != 0) {
			return false
		}
		synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
		return true
	}

	public fun onChangeViewModelDays(i: Int): Boolean {
		if (i != 0) {
			return false
		}
		synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
		return true
	}

	public override fun executeBindings() {
		// Takes and clears the flags under the lock, so changes that arrive during this pass set
		// new bits and get their own rebind.
		var j: Long = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		val minValue = this.minValue
		val maxValue = this.maxValue
		val defaultValue = this.defaultValue
		val bVar = this.uiState
		val dVar = this.navigation
		val step = this.step
		var str: String?
		val z: Boolean
		val str8: String?
		if ((j and 0x3e4L) != 0L) {
			str = bVar?.yearMonthDay
			val stateFlags = j and 0x240L
			// Enabled is false only for an empty yearMonthDay; a null day or a null date yields
			// true.
			z = if (stateFlags != 0L) !(str?.isEmpty() ?: false) else false
			str8 = if (stateFlags != 0L && bVar != null) bVar.text else null
		} else {
			z = false
			str = null
			str8 = null
		}
		val str3: String?
		val hasSelectedDate: Boolean
		val hasEvent: Boolean
		if ((j and 0x3ffL) != 0L) {
			// 0x2db covers the inputs of the foreground: the selected and current dates, minValue,
			// maxValue, uiState, navigation and full rebind.
			val selectionFlags = j and 0x2dbL
			if (selectionFlags != 0L) {
				val liveData: LiveData<*>? = dVar?.selectedDateLive
				// Registering under id 0 makes later changes to this LiveData arrive in
				// onFieldChange with i == 0.
				updateLiveDataRegistration(0, liveData)
				str3 = if (liveData != null) liveData.value as String? else null
				// A null selection counts as present here, but the equality check below still
				// leaves isSelected false for it.
				hasSelectedDate = !(str3?.isEmpty() ?: false)
				if (selectionFlags != 0L) {
					// Bits 0x400/0x800 record whether a selected date exists, so the match below
					// is computed only in the 0x800 case.
					j = j or if (hasSelectedDate) 0x800L else 0x400L
				}
			} else {
				hasSelectedDate = false
				str3 = null
			}
			val eventFlags = j and 0x3e4L
			if (eventFlags != 0L) {
				val liveData: LiveData<*>? = dVar?.eventDates
				updateLiveDataRegistration(2, liveData)
				val list = if (liveData != null) liveData.value as List<*>? else null
				// A day has an event only if the list contains its yearMonthDay string; a null
				// list means no event.
				hasEvent = if (list != null) list.contains(str) else false
				if (eventFlags != 0L) {
					j = j or if (hasEvent) 8192L else 4096L
				}
			} else {
				hasEvent = false
			}
		} else {
			str3 = null
			hasSelectedDate = false
			hasEvent = false
		}
		var isSelected: Boolean
		if ((j and 0x800L) != 0L) {
			if (bVar != null) {
				str = bVar.yearMonthDay
			}
			// A selected date equal to this day's yearMonthDay yields true; a different or null
			// selection yields false.
			isSelected = if (str3 != null) str3 == str else false
		} else {
			isSelected = false
		}
		val selectedFlags = j and 0x2dbL
		if (selectedFlags != 0L) {
			// An empty selected date clears isSelected, and bits 0x10000/0x20000 then record
			// whether this day is selected.
			if (!hasSelectedDate) {
				isSelected = false
			}
			if (selectedFlags != 0L) {
				j = j or if (isSelected) 0x20000L else 0x10000L
			}
		} else {
			isSelected = false
		}
		// Bottom drawable resource is step for a day with an event and defaultValue otherwise;
		// safeUnbox turns null into 0, which sets no drawable.
		val i = if ((j and 0x3e4L) != 0L) ViewDataBinding.safeUnbox(if (hasEvent) step else defaultValue) else 0
		// The current date is read and registered only when this day is not selected (bit
		// 0x10000), because the selected marker takes precedence.
		val currentFlags = j and 0x10000L
		val isCurrent: Boolean
		if (currentFlags != 0L) {
			val liveData2: LiveData<*>? = dVar?.currentDate
			updateLiveDataRegistration(1, liveData2)
			val current = if (liveData2 != null) liveData2.value as String? else null
			if (bVar != null) {
				str = bVar.yearMonthDay
			}
			isCurrent = if (current != null) current == str else false
			if (currentFlags != 0L) {
				j = j or if (isCurrent) 32768L else 16384L
			}
		} else {
			isCurrent = false
		}
		// Null when selected; otherwise minValue for the current day and 0 for any other day.
		val currentBackground: Int? = if ((j and 0x10000L) != 0L) (if (isCurrent) minValue!! else 0) else null
		val backgroundFlags = j and 0x2dbL
		// A selected day gets maxValue, an unselected current day gets minValue, and any other day
		// gets 0. An id of 0 or below leaves no foreground.
		val num = if (backgroundFlags != 0L) {
			ViewDataBinding.safeUnbox(if (!isSelected) currentBackground else maxValue)
		} else {
			0
		}
		// Text, enabled state and description depend only on uiState, so they are rewritten only
		// for bit 0x40 or a full rebind.
		if ((0x240L and j) != 0L) {
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				mboundView0.contentDescription = str
			}
			mboundView0.isEnabled = z
			TextBindingAdapter.setText(mboundView0, str8)
		}
		if ((0x3e4L and j) != 0L) {
			val textView: TextView = mboundView0
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, i)
		}
		if (backgroundFlags != 0L) {
			val foregroundView: View = mboundView0
			val drawable: Drawable? = if (num <= 0) {
				null
			} else {
				ContextCompat.getDrawable(foregroundView.context, num)
			}
			foregroundView.foreground = drawable
		}
		// The click listener is attached only on the full rebind from init or invalidateAll.
		if ((j and 0x200L) != 0L) {
			mboundView0.setOnClickListener(mCallback1)
		}
	}

	/**
	 * Does nothing unless both the day and the view model are bound. Otherwise it writes the day's
	 * yearMonthDay as the selected date and passes it to onQueryChanged.
	 */
	override fun onClick(sourceId: Int) {
		val bVar = uiState
		val dVar = navigation
		if (dVar != null && bVar != null) {
			val str = bVar.yearMonthDay
			dVar.selectedDate.value = str
			dVar.onQueryChanged(str)
		}
	}

	/**
	 * Runs after mDirtyFlags is initialised, registers this binding as the view's tag, then forces
	 * the first full rebind.
	 */
	init {
		mboundView0.setTag(null)
		view.setTag(R.id.dataBinding, this)
		mCallback1 = ClickCallback(this, 1)
		invalidateAll()
	}

    /**
     * Routes a BR id to its setter and returns false for any other id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.maxValue -> setMaxValue(variable as Int?)
            BR.minValue -> setMinValue(variable as Int?)
            BR.defaultValue -> setDefaultValue(variable as Int?)
            BR.step -> setStep(variable as Int?)
            BR.uiState -> setUiState(variable as CalendarDay?)
            BR.navigation -> setNavigation(variable as BaseCalendarViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
