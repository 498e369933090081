/*
 * Binds one school row to a SchoolsModel item and a SchoolsMenuViewModel. The row text shows the
 * item name, and the text view is marked selected when the item id equals the view model's
 * selectedSchoolId. A click asks the view model's repository to select that organization. The
 * setters and the LiveData callback only set dirty bits and request a rebind, and executeBindings
 * consumes those bits under the lock.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.os.Build
import android.os.Build.VERSION
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as FeedClickListener
import app.schools.SchoolsMenuViewModel
import com.branelor.sciotovalleyoh.R
import school.model.SchoolsModel

/**
 * mapBindings fills two slots: the root ConstraintLayout at 0 and the TextView at 1.
 */
class SchoolItemBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : TextItemBinding(component, view, os[1] as TextView), FeedClickListener.ClickHandler {

    /**
     * Bits: 1 selectedSchoolId change, 2 item, 4 viewModel, 8 full invalidation. The all-ones
     * start is replaced by 8 in init.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val itemLayout: ConstraintLayout
    @JvmField
    val clickCallback: FeedClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null))

    init {
        this.textView.setTag(null as Any?)
        this.itemLayout = os[0] as ConstraintLayout
        this.itemLayout.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this)
        this.clickCallback = FeedClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Only id 0, the selectedSchoolId LiveData, is registered; changeType 0 marks bit 1, and
     * anything else returns false.
     */
    override fun onFieldChange(fieldIndex: Int, value: Any?, changeType: Int): Boolean {
        when (fieldIndex) {
            0 -> {
                val liveData = value as LiveData<Long?>?
                if (changeType == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    override fun setItem(item: SchoolsModel?) {
        this.mItem = item
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        // binding id of the item variable
        notifyPropertyChanged(BR.item)
        requestRebind()
    }

    override fun setViewModel(viewModel: SchoolsMenuViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * When a view model is present, the item must also be set, because the non-null cast throws on
     * a null item.
     */
    override fun onClickCallback(id: Int) {
        val item = this.mItem
        val viewModel = this.mViewModel
        if (viewModel != null) {
            viewModel.repository.selectOrganization((item as SchoolsModel).id)
        }
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val schoolModel = this.mItem
        val schoolSetting = this.mViewModel
        // 15 covers every bit, so any change re-checks selection. A missing id counts as 0 on
        // either side. Example: item 5 with selected id 5 is selected, and a null item with a null
        // selected id also compares 0 to 0 and is selected.
        val selectedFlags = flags and 15L
        var demoTxt2String: String? = null
        var updateBindingState = false
        if (selectedFlags != 0L) {
            val id = schoolModel?.id ?: 0L
            val sVal = schoolSetting?.selectedSchoolId
            updateLiveDataRegistration(0, sVal)
            val selectedId = sVal?.value as Long?
            if (id == (selectedId ?: 0L)) {
                updateBindingState = true
            }
            // 10 = 8|2, so the name is refreshed only when the item changed or everything was
            // invalidated. Otherwise the text is left as it is.
            if (flags and 10L != 0L && schoolModel != null) {
                demoTxt2String = schoolModel.name
            }
        }
        if (flags and 10L != 0L) {
            if (VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                this.textView.setContentDescription(demoTxt2String)
            }
            TextBindingAdapter.setText(this.textView, demoTxt2String)
        }
        if (selectedFlags != 0L) {
            ViewBindingAdapters.setSelectedState(this.textView, updateBindingState)
        }
        // The listener is attached only on full invalidation and reads mItem and mViewModel at
        // click time.
        if (flags and 8L != 0L) {
            this.itemLayout.setOnClickListener(this.clickCallback)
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
     * 8 falls in every mask used, so the next pass refreshes text, selection and listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Returns false for any id other than item and viewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.item -> setItem(variable as SchoolsModel?)
            BR.viewModel -> setViewModel(variable as SchoolsMenuViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
