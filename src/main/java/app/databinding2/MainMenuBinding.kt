/*
 * Binds a main menu card layout to a MainViewModel. LiveData values on the view model drive a
 * switch, the horizontal position of the subtitle, a badge frame, and the title and subtitle text
 * and icons. Clicks on the title and subtitle post navigation or selection events back to the view
 * model. Changes arrive through onFieldChange or setViewModel, which only OR bits into dirtyFlags
 * and request a rebind. executeBindings later takes those bits under the object lock, clears them
 * and refreshes only the views whose bits are set. invalidateAll runs once from init, so the first
 * pass refreshes every view and attaches the click listeners.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import app.common.UiState
import app.callback.ClickCallback as FeedClickListener
import app.main.listeners.MainViewModel
import app.util.AppUtils
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import school.model.SchoolsModel

/**
 * The os array comes from mapBindings with one view per slot, and each index cast here must match
 * the slot that view occupies. For example, slot 7 is the BadgeView and slots 8 and 9 are the two
 * ImageViews placed by sViewsWithIds.
 */
class MainMenuBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : SwitchCardBinding(component, view, os[5] as BranelorSwitch, os[2] as ConstraintLayout, os[6] as FrameLayout, os[9] as ImageView, os[8] as ImageView, os[1] as MaterialButton, os[7] as BadgeView, os[3] as AppCompatTextView, os[4] as AppCompatTextView), FeedClickListener.ClickHandler {

    /**
     * Bit set of pending work: 1 isSwitchOn, 2 isLoading, 4 isClassesMode, 8 subtitleText and 16
     * badgeText, which are the LiveData values registered under ids 0 to 4. Bit 32 is the
     * viewModel variable and 64 is a full invalidation. The initial all-ones value is replaced by
     * 64 in init, and bits above 64 only ever appear on the local copy inside executeBindings.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * Click listener for subtitleView; its id 2 selects the subtitle branch of onClickCallback.
     */
    @JvmField
    val clickCallbackTwo: FeedClickListener
    /**
     * Click listener for titleView; its id 1 selects the title branch of onClickCallback.
     */
    @JvmField
    val clickCallbackOne: FeedClickListener

    /**
     * Public entry point: mapBindings fills a ten-slot array from the inflated view, using
     * sViewsWithIds for the views that have ids but no binding expressions.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds))

    init {
        // Clears the tags the layout put on bound views for mapBindings. Then the binding is
        // stored on the root under R.id.dataBinding so it can be looked up from the view.
        this.switchView.setTag(null as Any?)
        this.container.setTag(null as Any?)
        this.frame.setTag(null as Any?)
        (os[0] as ConstraintLayout).setTag(null as Any?)
        this.button.setTag(null as Any?)
        this.titleView.setTag(null as Any?)
        this.subtitleView.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this)
        // Both listeners must exist before any executeBindings runs, because the pass caused by
        // invalidateAll attaches them under bit 64.
        this.clickCallbackTwo = FeedClickListener(this, 2)
        this.clickCallbackOne = FeedClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Maps each registered LiveData id to its dirty bit. Only changeType 0 counts; any other
     * change type returns false and leaves the flags untouched. A true result tells the caller
     * that a rebind is needed.
     */
    override fun onFieldChange(fieldIndex: Int, value: Any?, changeType: Int): Boolean {
        var z: Boolean = false
        when (fieldIndex) {
            0 -> {
                val liveData = value as LiveData<Boolean>?
                if (changeType == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    z = true
                    return z
                }
                return z
            }
            1 -> {
                val liveData = value as LiveData<Boolean>?
                return onChangeLoadingState(changeType)
            }
            2 -> {
                val liveData = value as LiveData<Boolean>?
                return onChangeTitleState(changeType)
            }
            3 -> {
                val liveData = value as LiveData<String?>?
                return onChangeSwitchState(changeType)
            }
            4 -> {
                val liveData = value as LiveData<String?>?
                return onChangeIconState(changeType)
            }
            else -> return false
        }
    }

    /**
     * Stores the new view model and marks bit 32. Because 32 is in every data mask used by
     * executeBindings, the next pass re-reads and re-registers every LiveData on the new instance.
     */
    override fun setViewModel(viewModel: MainViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Marks bit 8, the subtitleText LiveData registered under id 3, when changeType is 0.
     */
    fun onChangeSwitchState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 2, the isLoading LiveData registered under id 1, when changeType is 0.
     */
    fun onChangeLoadingState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Does nothing while mViewModel is null, and a null isMultiSchool value counts as false. Id 1
     * (title) navigates to the schools menu or to the single-school menu. Id 2 (subtitle) either
     * asks for school selection or publishes the current school list.
     */
    override fun onClickCallback(id: Int) {
        if (id != 1) {
            if (id == 2) {
                val viewModel2 = this.mViewModel
                if (viewModel2 != null) {
                    if (AppUtils.booleanValueOrFalse(viewModel2.isMultiSchool.value)) {
                        viewModel2.showSchoolsSelectionEvent.value = Any()
                    } else {
                        // schoolsState.schools must hold a non-null list here, because the
                        // non-null cast throws otherwise. The list is turned into an array for the
                        // event.
                        viewModel2.schoolsListEvent.value = (viewModel2.schoolsState.schools.value as List<SchoolsModel>).toTypedArray()
                    }
                }
            }
        } else {
            val viewModel = this.mViewModel
            if (viewModel != null) {
                if (AppUtils.booleanValueOrFalse(viewModel.isMultiSchool.value)) {
                    // In multi-school mode, a null uiState, null data or false data makes the
                    // click do nothing.
                    if (AppUtils.booleanValueOrFalse((viewModel.uiState.value as UiState<*>?)?.data as Boolean?)) {
                        viewModel.navigateToSchoolsMenu.value = Any()
                    }
                } else {
                    viewModel.navigateToSingleSchoolMenu.value = Any()
                }
            }
        }
    }

    /**
     * Marks bit 4, the isClassesMode LiveData registered under id 2, when changeType is 0.
     */
    fun onChangeTitleState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Marks bit 16, the badgeText LiveData registered under id 4, when changeType is 0.
     */
    fun onChangeIconState(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 16
            }
            return true
        }
        return false
    }

    /**
     * Takes the pending bits under the lock and zeroes them. Any change that arrives while this
     * pass runs is kept for the next pass.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        var isMultiSchoolsIcon: Boolean
        var buttonChangeState: Boolean?
        var switchState: Float
        var schoolClick: Boolean
        var isMultiString: Boolean
        var titleMultischools: String?
        var titleDrawable: Drawable?
        var iconChangeDrawable: Drawable?
        var hasBadgeText: Boolean
        // 127 covers all seven bits; when none is set, every derived value falls back to its
        // default.
        if (flags and 127L != 0L) {
            // 96 is the viewModel bit plus the invalidation bit, so this is true whenever the pass
            // was caused by either of them.
            isMultiSchoolsIcon = flags and 96L != 0L
            // 97 adds the isSwitchOn bit to 96. Re-registering under id 0 keeps onFieldChange
            // receiving switch updates. The same value sets the subtitle bias: on gives 1.0, while
            // off or null gives 0.0.
            if (flags and 97L != 0L) {
                val isSwitchOn = viewModel?.isSwitchOn
                updateLiveDataRegistration(0, isSwitchOn)
                buttonChangeState = isSwitchOn?.value
                val isTrue = ViewDataBinding.safeUnbox(buttonChangeState)
                if (flags and 97L != 0L) {
                    flags = if (isTrue) {
                        flags or 256L
                    } else {
                        flags or 128L
                    }
                }
                switchState = if (isTrue) 1.0f else 0.0f
            } else {
                buttonChangeState = null
                switchState = 0f
            }
            // 98 = 64|32|2. The container gets the inverse of isLoading, with null treated as not
            // loading, so a missing value yields true.
            if (flags and 98L != 0L) {
                val isLoading = viewModel?.isLoading
                updateLiveDataRegistration(1, isLoading)
                schoolClick = !ViewDataBinding.safeUnbox(isLoading?.value)
            } else {
                schoolClick = false
            }
            // 108 = 64|32|8|4, meaning classes mode or subtitleText changed. When classes mode is
            // off, local bit 32768 is raised, and only then is subtitleText read further down.
            if (flags and 108L != 0L) {
                val isClassesMode = viewModel?.isClassesMode
                updateLiveDataRegistration(2, isClassesMode)
                isMultiString = ViewDataBinding.safeUnbox(isClassesMode?.value)
                // 100 = 64|32|4, so the title text and both icons depend only on classes mode. On:
                // classes string and icon on the title, menu icon on the subtitle. Off: menu
                // string and icon on the title, school icon on the subtitle.
                if (flags and 100L != 0L) {
                    if (isMultiString) {
                        flags = flags or 1024L or 4096L or 16384L
                    } else {
                        flags = flags or 512L or 2048L or 8192L
                    }
                }
                if (flags and 108L != 0L) {
                    if (isMultiString) {
                        flags = flags or 65536L
                    } else {
                        flags = flags or 32768L
                    }
                }
                if (flags and 100L != 0L) {
                    if (isMultiString) {
                        titleMultischools = this.titleView.resources.getString(R.string.classes)
                    } else {
                        titleMultischools = this.titleView.resources.getString(R.string.menu)
                    }
                    titleDrawable = AppCompatResources.getDrawable(this.titleView.context, if (isMultiString) R.drawable.ic_classes else R.drawable.ic_menu)
                    iconChangeDrawable = AppCompatResources.getDrawable(this.subtitleView.context, if (!isMultiString) R.drawable.ic_school else R.drawable.ic_menu)
                } else {
                    titleMultischools = null
                    iconChangeDrawable = null
                    titleDrawable = null
                }
            } else {
                isMultiString = false
                titleMultischools = null
                iconChangeDrawable = null
                titleDrawable = null
            }
            // 112 = 64|32|16. The badge frame is shown only while badgeText holds a non-null
            // string; an empty string still counts as present.
            if (flags and 112L != 0L) {
                val badgeText = viewModel?.badgeText
                updateLiveDataRegistration(4, badgeText)
                hasBadgeText = (badgeText?.value as String?) != null
            } else {
                hasBadgeText = false
            }
        } else {
            isMultiSchoolsIcon = false
            isMultiString = false
            schoolClick = false
            buttonChangeState = null
            titleMultischools = null
            iconChangeDrawable = null
            titleDrawable = null
            switchState = 0f
            hasBadgeText = false
        }
        var demoTitle2String: String? = null
        // Bit 32768 is set only when classes mode is off, so subtitleText is read and registered
        // under id 3 only in that case.
        if (flags and 32768L != 0L) {
            val subtitle = viewModel?.subtitleText
            updateLiveDataRegistration(3, subtitle)
            if (subtitle == null) {
                demoTitle2String = null
            } else {
                demoTitle2String = subtitle.value as String?
            }
        }
        // Subtitle text is the menu string when classes mode is on, otherwise the subtitleText
        // value, which may be null. Example: with the mode off and subtitleText holding a school
        // name, that name is shown.
        val subtitleFlags = flags and 108L
        if (subtitleFlags != 0L) {
            if (isMultiString) {
                demoTitle2String = this.subtitleView.resources.getString(R.string.menu)
            }
        } else {
            demoTitle2String = null
        }
        // The switch state and the subtitle bias are applied together because both come from
        // isSwitchOn.
        if (flags and 97L != 0L) {
            ViewBindingAdapters.setBooleanState(this.switchView, buttonChangeState)
            val alpha = this.subtitleView
            // subtitleView's parent must supply ConstraintLayout params, or this cast throws. Null
            // params skip the bias update.
            val param = (alpha?.layoutParams as ConstraintLayout.LayoutParams?)
            if (param != null) {
                // The horizontal bias is assigned the value computed above. The layout params are changed in
                // place and then reapplied, so the view is laid out again.
                param.horizontalBias = switchState
                alpha?.layoutParams = param
            }
        }
        if (flags and 98L != 0L) {
            ViewBindingAdapters.setBooleanState(this.container, schoolClick)
        }
        if (flags and 112L != 0L) {
            ViewBindingAdapters.setVisibleIf(this.frame, hasBadgeText)
        }
        if (flags and 96L != 0L) {
            ViewBindingAdapters.setBooleanState(this.button, isMultiSchoolsIcon)
        }
        if (flags and 100L != 0L) {
            // Content descriptions exist from API level 4 (DONUT); the title text doubles as the
            // accessibility label.
            if (VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                this.titleView.setContentDescription(titleMultischools)
            }
            // Each icon goes in the top slot of the relative compound drawables, and the other
            // three slots are cleared.
            this.titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null as Drawable?, titleDrawable, null as Drawable?, null as Drawable?)
            TextBindingAdapter.setText(this.titleView, titleMultischools)
            this.subtitleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null as Drawable?, iconChangeDrawable, null as Drawable?, null as Drawable?)
        }
        // Only a full invalidation attaches the listeners. Because they are set once, each click
        // reads mViewModel as it is at click time.
        if (flags and 64L != 0L) {
            this.titleView.setOnClickListener(this.clickCallbackOne)
            this.subtitleView.setOnClickListener(this.clickCallbackTwo)
        }
        // Uses the 108 mask taken before the extra local bits were added. Subtitle text is touched
        // only when classes mode, subtitleText, the view model or everything changed.
        if (subtitleFlags != 0L) {
            if (VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                this.subtitleView.setContentDescription(demoTitle2String)
            }
            TextBindingAdapter.setText(this.subtitleView, demoTitle2String)
        }
    }

    /**
     * True while any bit is set, including before the first executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Replaces the flags with 64 rather than ORing it in. Since 64 is in every mask checked by
     * executeBindings, the next pass refreshes every view and re-attaches the listeners.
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
            sViewsWithIds.put(R.id.roomsMenuBadgeView, 7)
            sViewsWithIds.put(R.id.iv_splash_bg, 8)
            sViewsWithIds.put(R.id.iv_logo_and_text, 9)
        }
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as MainViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
