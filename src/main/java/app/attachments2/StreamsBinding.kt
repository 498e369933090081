/*
 * Binds the streams screen's view tree to a StreamsViewModel. The constructor maps the inflated
 * layout into a 16-slot array, passes nine slots to ListFragmentBinding and keeps three more.
 * setPresenter, invalidateAll and the per-source change callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, re-registers
 * observers for the presenter sources whose bits are set, derives visibility, text and scroll
 * values, and pushes them to the views. Bits 0x1 to 0x80 stand for observer slots 0 to 7, 0x100
 * for a new presenter and 0x200 for a full invalidation; higher bits record which branch a derived
 * value took.
 */
package app.attachments2

import app.bindingadapters.TextBindingAdapter
import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.model.AuthServiceUser
import badge.Badge
import app.bindingadapters.ViewBindingAdapters
import app.callback.ClickCallback as ClickHandler
import callbacks.ToggleHandler
import app.classes.model.ClassModel
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import app.common.Event
import app.common.UiState
import app.paging.ListState
import stream.StreamsViewModel
import stream.ui.StreamFilter
import stream.ui.StreamItemUI

/**
 * Every view slot is cast to a concrete type here, so the layout must put a view of that type in
 * each listed index or construction fails with a ClassCastException.
 */
class StreamsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ListFragmentBinding(
    bindingComponent, view,
    bindings[5] as Chip,
    bindings[15] as ImageView,
    bindings[14] as WaitProgress,
    bindings[6] as RecyclerView,
    bindings[3] as SwipeRefreshLayout,
    bindings[12] as TabLayout,
    bindings[2] as MaterialTextView,
    bindings[4] as MaterialTextView,
    bindings[7] as WaitListProgress
), ClickHandler.ClickListener, ToggleHandler.ToggleListener {
    companion object {
        /**
         * Views reached by id rather than by binding tag go to slots 10 to 15, so mapBindings can
         * fill them. Slots 12, 14 and 15 feed the base class; 10, 11 and 13 are mapped but never
         * read here.
         */
        val viewIdIndices = SparseIntArray().apply {
            put(R.id.appBarLayout, 10)
            put(R.id.tv_title, 11)
            put(R.id.tabLayout_stream, 12)
            put(R.id.cl_streams_container, 13)
            put(R.id.progress_indicator_container, 14)
            put(R.id.ivGoogleAttribution, 15)
        }
    }

    /**
     * The 16 is the array size, covering slots 0 to 15: tagged views fill 0 to 9 and viewIdIndices
     * fills 10 to 15.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 16, null, viewIdIndices)
    )

    // Shared by the chip click and the pull-to-refresh callbacks.
    override fun onClick(position: Int) {
        // Does nothing while no presenter is set.
        presenter?.let { it.pager.refresh.invoke() }
    }

    /**
     * Pending-rebind bitmask, guarded by synchronized(this). It starts with every bit set, but
     * init replaces it through invalidateAll.
     */
    var dirtyFlags: Long = -1L
    /**
     * Slots 1, 8 and 9 are the views bound here that the base class does not hold.
     */
    val constraintLayout: ConstraintLayout
    val linearLayout: LinearLayout
    val noClassesText: TextView

    // The empty-list text and the list's progress view are the base's subtitle and list progress.
    private val emptyListText: MaterialTextView
        get() = subtitleView
    private val waitView: WaitListProgress
        get() = listLoadingView

    val toggleListener: ToggleHandler
    val clickListener: ClickHandler

    /**
     * Each setTag(null) clears the tag mapBindings used to locate that view. invalidateAll runs
     * last, after every field has been assigned, so the first bind finds all views and listeners
     * in place.
     */
    init {
        chip.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        constraintLayout = bindings[1] as ConstraintLayout
        constraintLayout.setTag(null)
        linearLayout = bindings[8] as LinearLayout
        linearLayout.setTag(null)
        noClassesText = bindings[9] as TextView
        noClassesText.setTag(null)
        recyclerView.setTag(null)
        refreshLayout.setTag(null)
        titleView.setTag(null)
        emptyListText.setTag(null)
        waitView.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this)
        // Both listeners are built with this binding as their listener; the chip and the refresh
        // layout receive them only when bit 0x200 is bound.
        clickListener = ClickHandler(this, 2)
        toggleListener = ToggleHandler(this)
        invalidateAll()
    }

    /** The layout's one variable, the stream screen's view model. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other value, including null, returns false and leaves the current presenter in
        // place.
        if (variable is StreamsViewModel) {
            setPresenter(variable)
            return true
        }
        return false
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration or updateStateFlowRegistration
     * in executeBindings, and slot n sets bit 1 shl n. For example, slot 3 sets 0x8. Only fieldId
     * 0, a change of the whole value, counts. Returning true tells the framework a rebind is
     * needed.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Slot 0 holds presenter.classesState and is handled inline.
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        changed = true
                    }
                }
                changed
            }
            1 -> {
                onChangeStateFlow(fieldId)
            }
            2 -> {
                onChangeClassesLiveData(fieldId)
            }
            3 -> {
                onChangeProgressLiveData(fieldId)
            }
            4 -> {
                onChangeLiveDataHeader(fieldId)
            }
            5 -> {
                onChangeTitleLiveData(fieldId)
            }
            6 -> {
                onChangeStreamLiveData(fieldId)
            }
            7 -> {
                onChangeHeaderLiveData(fieldId)
            }
            else -> false
        }
    }

    /**
     * Bit 0x100 is in every block mask in executeBindings, so a new presenter re-reads and
     * re-registers every source.
     */
    override fun setPresenter(presenter: StreamsViewModel?) {
        this.presenter = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Slot 4, registered to presenter.badge, sets 0x10, which reruns the badge block and the chip
     * visibility.
     */
    fun onChangeLiveDataHeader(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 3 holds presenter.selectedClass; 0x8 rebinds the title text and its content
     * description.
     */
    fun onChangeProgressLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 2 holds presenter.listType; 0x4 rebinds the empty-list message text.
     */
    fun onChangeClassesLiveData(binderField: Int): Boolean {
        when (binderField) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 6 holds presenter.visibleItemCount; 0x40 reruns the scroll-flag block.
     */
    fun onChangeStreamLiveData(binderField: Int): Boolean {
        when (binderField) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 5 holds presenter.streams; 0x20 reruns the scroll-flag block and the list-visibility
     * logic.
     */
    fun onChangeTitleLiveData(binderField: Int): Boolean {
        when (binderField) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 7 holds presenter.uiState; 0x80 reruns the loading and chip logic.
     */
    fun onChangeHeaderLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 1 is the userState StateFlow; 0x2 rebinds the no-classes message.
     */
    fun onChangeStateFlow(index: Int): Boolean {
        when (index) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    @SuppressLint("RestrictedApi")
    public override fun executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives mid-bind sets
        // fresh bits and schedules another pass instead of being lost.
        var dirtyFlags: Long = 0

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val presenter = this.presenter
        var uiStateValue: UiState<*>? = null
        var classesListIsEmpty = false
        var noClassesTextText: String? = null
        var listType: StreamFilter? = null
        var className: String? = null
        var hasBadge = false
        var streamList: LiveData<ListState<StreamItemUI>>? = null
        var streamListValue: ListState<StreamItemUI>? = null
        var streamCount = 0
        var visibleCount = 0
        var isLoading = false
        var notLoading = false
        var uiStateLiveData: LiveData<out UiState<*>?>? = null

        // 0x3ff covers the eight source bits plus the presenter and full-invalidate bits.
        if (dirtyFlags and 0x3ffL != 0L) {
            // classesListIsEmpty is true only for a non-null empty list. A null list or a missing
            // presenter gives false. Registering null unregisters slot 0.
            if (dirtyFlags and 0x301L != 0L) {
                var classesStateDt: LiveData<*>? = null

                if (presenter != null) {
                    classesStateDt = presenter.classesState
                }
                updateLiveDataRegistration(0, classesStateDt)

                val classesStateGetDt = classesStateDt?.value as List<*>?
                classesListIsEmpty = classesStateGetDt?.isEmpty() ?: false
            }

            // A guardian user gets the student-specific message. Either way, one of 0x20000 or
            // 0x10000 is added to record the branch.
            val userStateFlags = dirtyFlags and 0x302L
            if (userStateFlags != 0L) {
                val userState = presenter?.userState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, userState)
                val user = userState?.value as AuthServiceUser?
                val isParent = user?.isGuardian() ?: false
                if (userStateFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (isParent) 0x20000L else 0x10000L
                }
                noClassesTextText = if (isParent) {
                    noClassesText.resources.getString(R.string.this_student_has_no_active_classes)
                } else {
                    noClassesText.resources.getString(R.string.no_active_classes)
                }
            }

            if (dirtyFlags and 0x304L != 0L) {
                val listTypeLiveData = presenter?.listType
                updateLiveDataRegistration(2, listTypeLiveData)
                listType = listTypeLiveData?.value
            }

            // className is null when there is no event or its content is null.
            if (dirtyFlags and 0x308L != 0L) {
                val selectedClass: LiveData<*>? = presenter?.selectedClass
                updateLiveDataRegistration(3, selectedClass)
                val event = selectedClass?.value as Event<*>?
                val classModel = event?.content as ClassModel?
                className = classModel?.className
            }

            // hasBadge needs a count above zero: a count of 3 adds 0x800, which enables the chip
            // block below; a count of 0 or a null badge adds 0x400.
            val badgeFlags = dirtyFlags and 0x390L
            if (badgeFlags != 0L) {
                val badgeLiveData: LiveData<*>? = presenter?.badge
                updateLiveDataRegistration(4, badgeLiveData)
                val badge = badgeLiveData?.value as Badge?
                hasBadge = (badge?.count ?: 0) > 0
                if (badgeFlags != 0L) {
                    dirtyFlags = if (hasBadge) {
                        dirtyFlags or 0x800L
                    } else {
                        dirtyFlags or 0x400L
                    }
                }
            }

            // safeUnbox turns a null visible count into 0, and a null list gives a streamCount of
            // 0.
            if (dirtyFlags and 0x360L != 0L) {
                var visibleCountLiveData: LiveData<Int>? = null
                if (presenter != null) {
                    streamList = presenter.streams
                    visibleCountLiveData = presenter.visibleItemCount
                }
                updateLiveDataRegistration(5, streamList)
                updateLiveDataRegistration(6, visibleCountLiveData)
                streamListValue = streamList?.value
                val visibleCountValue: Int? = visibleCountLiveData?.value
                streamCount = if (streamListValue != null) streamListValue.size else 0
                visibleCount = ViewDataBinding.safeUnbox(visibleCountValue)
            }

            // A Loading state adds 0x80000, 0x1000 and 0x4000. Any other state, null included,
            // adds 0x40000, 0x2000 and 0x8000. The 0x8000 bit then lets showList become true
            // below.
            val uiStateFlags = dirtyFlags and 0x3a0L
            if (uiStateFlags != 0L) {
                uiStateLiveData = presenter?.uiState
                updateLiveDataRegistration(7, uiStateLiveData)
                uiStateValue = uiStateLiveData?.value
                isLoading = uiStateValue is UiState.Loading
                if (uiStateFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (isLoading) 0x80000L else 0x40000L
                }
                notLoading = !isLoading
                if (dirtyFlags and 0x3a0L != 0L) {
                    dirtyFlags = if (notLoading) {
                        dirtyFlags or 0x2000L or 0x8000L
                    } else {
                        dirtyFlags or 0x1000L or 0x4000L
                    }
                }
            }
        }

        var streamListEmpty = false
        var showList = false
        // This block runs after the uiState block in either state. Example: a Success state with
        // an empty stream list gives streamListEmpty true and showList false; with 4 items,
        // showList is true.
        if (dirtyFlags and 0x8a000L != 0L) {
            if (presenter != null) {
                streamList = presenter.streams
            }
            updateLiveDataRegistration(5, streamList)
            if (streamList != null) {
                streamListValue = streamList.value
            }
            streamListEmpty = streamListValue?.isEmpty() ?: false
            showList = if (dirtyFlags and 0x8000L != 0L) !streamListEmpty else false
        }

        var showChip = false
        if (dirtyFlags and 0x800L != 0L) {
            if (presenter != null) {
                uiStateLiveData = presenter.uiState
            }
            updateLiveDataRegistration(7, uiStateLiveData)
            // The chip can show only for a Success state; the uiState value read above is the
            // fallback when no LiveData is available.
            showChip = (if (uiStateLiveData != null) uiStateLiveData.value else uiStateValue) is UiState.Success
        }
        val chipFlags = dirtyFlags and 0x390L
        // Even a Success state leaves the chip hidden when the badge count is not above zero.
        if (chipFlags == 0L || !hasBadge) {
            showChip = false
        }

        val listFlags = dirtyFlags and 0x3a0L
        val showEmptyMessage: Boolean
        // When not loading, the list shows if it has items and the empty message shows if it has
        // none. While loading, both are hidden, and waitView shows only if the list is also empty.
        // For example, loading with 5 cached items shows none of the three views.
        if (listFlags != 0L) {
            showEmptyMessage = if (notLoading) streamListEmpty else false
            if (!notLoading) {
                showList = false
            }
            if (!isLoading) {
                streamListEmpty = false
            }
        } else {
            streamListEmpty = false
            showList = false
            showEmptyMessage = false
        }

        if (chipFlags != 0L) {
            ViewBindingAdapters.setVisibility(chip, showChip)
        }
        // Only invalidateAll sets 0x200, so the listeners are attached once per full invalidation,
        // not on every data change.
        if (dirtyFlags and 0x200L != 0L) {
            chip.setOnClickListener(clickListener)
            ViewBindingAdapters.setOnRefreshListener(refreshLayout, toggleListener)
        }

        // Let the header scroll away only when the list holds more items than fit on screen.
        if (dirtyFlags and 0x360L != 0L) {
            val view: View = constraintLayout
            val layoutParams = view.layoutParams as AppBarLayout.LayoutParams
            // Example: 12 items with 10 visible gives 12 > 11, which sets 5. With 11 items the
            // test fails, so the flags are 0 and the header stays fixed.
            if (streamCount > visibleCount + 1) {
                layoutParams.scrollFlags = 5
            } else {
                layoutParams.scrollFlags = 0
            }
            view.layoutParams = layoutParams
        }

        if (dirtyFlags and 0x301L != 0L) {
            // The container is shown only when the classes list is non-null and empty.
            ViewBindingAdapters.setVisibility(linearLayout, classesListIsEmpty)
        }

        if (dirtyFlags and 0x302L != 0L) {
            TextBindingAdapter.setText(noClassesText, noClassesTextText)
        }

        if (listFlags != 0L) {
            ViewBindingAdapters.setVisibility(recyclerView, showList)
            ViewBindingAdapters.setVisibility(emptyListText, showEmptyMessage)
            ViewBindingAdapters.setVisibility(waitView, streamListEmpty)
        }

        if (dirtyFlags and 0x308L != 0L) {
            // contentDescription is set only when the build SDK is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                titleView.contentDescription = className
            }
            TextBindingAdapter.setText(titleView, className)
        }

        if (dirtyFlags and 0x304L != 0L) {
            val view: MaterialTextView = emptyListText
            // The ordinal picks the message: 0 for posts, 1 for announcements and 2 for classwork;
            // any other ordinal throws.
            val text: CharSequence = when (listType!!.ordinal) {
                0 -> view.resources.getText(R.string.no_posts)
                1 -> view.resources.getText(R.string.no_announcements)
                2 -> view.resources.getText(R.string.empty_classwork_msg)
                else -> throw NoWhenBranchMatchedException()
            }
            view.text = text
        }
    }

    /**
     * Assigns 0x200 rather than ORing it. Every block mask contains 0x200, so any bits pending
     * before this call are still covered.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 512
        }
        requestRebind()
    }

    /**
     * True while any bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

}
