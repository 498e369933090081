/*
 * Binds the schools menu screen to a SchoolsMenuViewModel and switches it between two modes driven
 * by the showMySchools LiveData. With the mode on, the button shows bottomLeft, the title shows
 * headerTitle in bold, and the back button fades in. With it off, the button shows tapText, the
 * title shows subtitle, and the back button fades out. Four StateFlows and one LiveData report
 * changes through onFieldChange, which only sets dirty bits. executeBindings reads the mode first,
 * then reads and registers only the flows that mode displays.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as FeedClickListener
import app.schools.SchoolsMenuViewModel
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.alterac.blurkit.BlurLayout
import kotlinx.coroutines.flow.StateFlow

/**
 * Each index cast here must match a mapBindings slot. From sViewsWithIds, slot 5 is the onboarding
 * TextView, 7 the RecyclerView and 8 the FloatingActionButton; slot 0 is the root BlurLayout.
 */
class SchoolsMenuBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : FloatingBlurBinding(component, view, os[8] as FloatingActionButton, os[0] as BlurLayout, os[3] as MaterialButton, os[7] as RecyclerView, os[2] as AppCompatImageButton, os[1] as TextView, os[5] as TextView), FeedClickListener.ClickHandler {

    /**
     * Bits: 1 subtitle, 2 showMySchools, 4 bottomLeft, 8 tapText, 16 headerTitle (registration ids
     * 0 to 4), 32 viewModel, 64 full invalidation.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val clickCallback: FeedClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds))

    init {
        this.blurLayout.setTag(null as Any?)
        this.button.setTag(null as Any?)
        this.backButton.setTag(null as Any?)
        this.titleView.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this)
        this.clickCallback = FeedClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Id 1 is the LiveData and the rest are StateFlows. In every case only changeType 0 marks the
     * matching bit; anything else returns false.
     */
    override fun onFieldChange(fieldIndex: Int, value: Any?, changeType: Int): Boolean {
        when (fieldIndex) {
            0 -> {
                val flow = value as StateFlow<*>?
                if (changeType == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                val liveData = value as LiveData<Boolean>?
                return onChangeExpandedState(changeType)
            }
            2 -> {
                val flow = value as StateFlow<*>?
                return onChangeRefreshState(changeType)
            }
            3 -> {
                val flow = value as StateFlow<*>?
                return onChangeSchoolNameState(changeType)
            }
            4 -> {
                val flow = value as StateFlow<*>?
                return onChangeTitleState(changeType)
            }
            else -> return false
        }
    }

    /**
     * Bit 32 is in every mask, so a new view model makes the next pass re-read and re-register all
     * of its values.
     */
    override fun setViewModel(viewModel: SchoolsMenuViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Marks bit 2, the showMySchools LiveData registered under id 1.
     */
    fun onChangeExpandedState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 4, the bottomLeft flow registered under id 2.
     */
    fun onChangeRefreshState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 8, the tapText flow registered under id 3.
     */
    fun onChangeSchoolNameState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 16, the headerTitle flow registered under id 4.
     */
    fun onChangeTitleState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 16
            }
            return true
        }
        return false
    }

    /**
     * Posts the inverse of showMySchools to showMySchoolsTrigger. postValue delivers later on the
     * main thread, so nothing in this binding changes at once. The current value must be non-null,
     * or the cast to Boolean throws.
     */
    override fun onClickCallback(id: Int) {
        val viewModel = this.mViewModel
        if (viewModel != null && viewModel.showMySchools != null) {
            viewModel.showMySchoolsTrigger.postValue(!(viewModel.showMySchools.value as Boolean))
        }
    }

    override fun executeBindings() {
        var l1: Long
        synchronized(this) {
            l1 = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        var showMySchoolsValue: Boolean?
        var showMySchools: Boolean
        var titleBold: Boolean
        // Any pending bit re-reads showMySchools and keeps it registered under id 1, because every
        // displayed value depends on the mode; null counts as off.
        if (l1 and 127L != 0L) {
            val showMySchools2 = viewModel?.showMySchools
            updateLiveDataRegistration(1, showMySchools2)
            showMySchoolsValue = showMySchools2?.value
            showMySchools = ViewDataBinding.safeUnbox(showMySchoolsValue)
            // Local bits choose which flows are read: 1024 bottomLeft and 4096 headerTitle when
            // the mode is on, 512 tapText and 2048 subtitle when it is off. 98, 110 and 115 are
            // the masks for the back button, the button text and the title text.
            if (l1 and 98L != 0L) {
                l1 = l1 or if (showMySchools) 256L else 128L
            }
            if (l1 and 110L != 0L) {
                if (showMySchools) {
                    l1 = l1 or 1024L
                } else {
                    l1 = l1 or 512L
                }
            }
            if (l1 and 115L != 0L) {
                if (showMySchools) {
                    l1 = l1 or 4096L
                } else {
                    l1 = l1 or 2048L
                }
            }
            // The bold flag follows the mode, but only when the back-button block will run.
            titleBold = if (l1 and 98L != 0L) showMySchools else false
        } else {
            showMySchools = false
            showMySchoolsValue = null
            titleBold = false
        }
        var subtitleTxtString: String? = null
        // subtitle is read and registered under id 0 only while the mode is off.
        if (l1 and 2048L != 0L) {
            val subtitle = viewModel?.subtitle
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, subtitle)
            subtitleTxtString = subtitle?.value
        }
        var bottomLeftString: String? = null
        if (l1 and 1024L != 0L) {
            val bottomLeft = viewModel?.bottomLeft
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, bottomLeft)
            bottomLeftString = bottomLeft?.value
        }
        var titleStr: String? = null
        if (l1 and 512L != 0L) {
            val tapText = viewModel?.tapText
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, tapText)
            titleStr = tapText?.value
        }
        var bottomRightString: String? = null
        // headerTitle is read and registered under id 4 only while the mode is on.
        if (l1 and 4096L != 0L) {
            val headerTitle = viewModel?.headerTitle
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, headerTitle)
            if (headerTitle != null) {
                bottomRightString = headerTitle.value
            }
        }
        // Button text: mode on shows the bottomLeft value, mode off shows the tapText value.
        // Example: with showMySchools false and tapText holding some text, the button shows that
        // text.
        val buttonFlags = l1 and 110L
        if (buttonFlags != 0L) {
            if (!showMySchools) {
                bottomLeftString = titleStr
            }
        } else {
            bottomLeftString = null
        }
        // Title text: mode on shows headerTitle, mode off shows subtitle.
        val titleFlags = l1 and 115L
        if (titleFlags != 0L) {
            if (showMySchools) {
                subtitleTxtString = bottomRightString
            }
        } else {
            subtitleTxtString = null
        }
        // The listener is attached only on full invalidation.
        if ((l1 and 64L) != 0L) {
            this.button.setOnClickListener(this.clickCallback)
        }
        if (buttonFlags != 0L) {
            ViewBindingAdapters.setTextValue(this.button, bottomLeftString)
        }
        if ((l1 and 98L) != 0L) {
            val view = this.backButton
            // Fade(1) fades in and Fade(2) fades out. beginDelayedTransition on the root runs
            // before the visibility change so the change is animated. The back button is VISIBLE
            // when the mode is on and GONE otherwise.
            val transition = if (AppUtils.booleanValueOrFalse(showMySchoolsValue)) Fade(1) else Fade(2)
            if (view != null) {
                TransitionManager.beginDelayedTransition(view.rootView as ViewGroup, transition)
                view.visibility = View.VISIBLE.takeIf { AppUtils.booleanValueOrFalse(showMySchoolsValue) } ?: View.GONE
            }
            val titleTextView = this.titleView
            if (titleTextView != null) {
                titleTextView.setTypeface(null, Typeface.BOLD.takeIf { AppUtils.booleanValueOrFalse(titleBold) } ?: Typeface.NORMAL)
            }
        }
        if (titleFlags != 0L) {
            ViewBindingAdapters.setTextValue(this.titleView, subtitleTxtString)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * 64 falls in every mask, so the next pass rebinds every view and attaches the listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 64L
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_schools_menu_fragment, 4)
            sViewsWithIds.put(R.id.tv_onboarding_tap, 5)
            sViewsWithIds.put(R.id.listSeparator, 6)
            sViewsWithIds.put(R.id.rv_schools_menu_fragment, 7)
            sViewsWithIds.put(R.id.b_close, 8)
        }
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as SchoolsMenuViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
