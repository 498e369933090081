/*
 * Binds a document-detail screen to a DocumentDetailsViewModel, whose documentDetailLiveData
 * supplies a DocumentDetail and its Owner. Setting the view model, or a change in that LiveData,
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under a lock, re-registers the LiveData observer, works out texts and visibility flags from the
 * detail, and pushes them through the text and view binding adapters. The constructor maps the
 * views once into a 21-slot array, and init schedules the first full bind.
 */
package app.databinding

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.bindingadapters.ViewBindingAdapters
import app.di.providers3.DocumentDetailsViewModel
import app.extensions.BooleanChecks
import app.bindingadapters.TextBindingAdapter
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class DocumentDetailBinding private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    rootView: View,
    views: Array<out Any?>
) :
    DocumentsHeaderBinding(
        bindingComponent,
        rootView,
        views[12] as MaterialTextView,
        views[4] as AppCompatImageView,
        views[8] as AppCompatImageView,
        views[10] as MaterialTextView,
        views[3] as MaterialTextView,
        views[7] as MaterialTextView,
        views[2] as MaterialTextView,
        views[11] as MaterialTextView,
        views[1] as MaterialToolbar,
        views[6] as MaterialTextView,
        views[5] as MaterialTextView,
        views[9] as MaterialTextView
    ) {

    // The base class holds the views under placeholder names, in this binding's field order.
    private val dateAddedTv get() = titleText
    private val ownerAvatarIv get() = backIcon
    private val groupsIv get() = menuIcon
    private val labelSizeTv get() = labelOne
    private val labelOwnerTv get() = labelTwo
    private val labelGroupsTv get() = labelThree
    private val nameTv get() = labelFour
    private val sizeTv get() = labelFive
    private val ownerEmailTv get() = labelSix
    private val ownerNameTv get() = labelSeven
    private val groupsTv get() = labelEight
    private val viewModel: DocumentDetailsViewModel? get() = mViewModel

    // bit 0: detail LiveData, bit 2: view model, bit 3: full rebind
    var dirtyFlags = -1L

    /**
     * mapBindings walks rootView and fills a 21-element array. Tagged bound views go in by their
     * tag index, and views listed in viewIndexMap go to their mapped slots.
     */
    constructor(rootView: View, bindingComponent: androidx.databinding.DataBindingComponent?) : this(
        bindingComponent,
        rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 21, null, viewIndexMap)
    )

    /**
     * Runs after dirtyFlags has been set to -1. invalidateAll here replaces that with the
     * full-rebind bit 8, so the first executeBindings binds every view.
     */
    init {
        // Clears the binding tags on the bound views now that they are mapped. The root is instead
        // tagged with this binding under R.id.dataBinding, so the binding can be found from the
        // view.
        dateAddedTv.tag = null
        ownerAvatarIv.tag = null
        groupsIv.tag = null
        labelSizeTv.tag = null
        labelOwnerTv.tag = null
        labelGroupsTv.tag = null
        (views[0] as CoordinatorLayout).tag = null
        nameTv.tag = null
        sizeTv.tag = null
        toolbar.tag = null
        ownerEmailTv.tag = null
        ownerNameTv.tag = null
        groupsTv.tag = null
        rootView.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Replaces all pending bits with bit 8 alone. executeBindings counts bit 8 in both the detail
     * mask 0xd and the owner-label mask 0xa.
     */
    override fun invalidateAll()
    {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean
    {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only local field 0, the detail LiveData registered in executeBindings, is observed. A change
     * with fieldId 0 sets bit 0 so the next pass rereads the detail; every other combination
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, newValue: Any?, fieldId: Int): Boolean
    {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 4 and leaves the views alone. The next executeBindings reads documentDetailLiveData
     * from the new view model and moves the slot-0 observer onto it; a null view model registers
     * null and binds null values.
     */
    override fun setViewModel(viewModel: DocumentDetailsViewModel?)
    {
        mViewModel = viewModel
        synchronized(this)
        {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun executeBindings() {
        // Reads and resets the field inside one lock. A setter that runs during binding therefore
        // leaves its bit for the next pass instead of losing it.
        var dirty = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel: DocumentDetailsViewModel? = viewModel
        // 0xd covers bits 0, 2 and 3. A LiveData change, a new view model or a full rebind
        // recomputes the values below; otherwise they stay null or false.
        val detailDirty = dirty and 0xdL
        var detail: DocumentDetail? = null
        var createdAt: String? = null
        var avatar: String? = null
        var documentName: String? = null
        var size: String? = null
        var email: String? = null
        var toolbarTitle: String? = null
        var ownerName: String? = null
        var sizeLabel: String? = null
        var groups: String? = null
        var groupsVisible = false
        var ownerNameVisible = false
        var emailVisible = false
        var avatarVisible = false
        if (detailDirty != 0L)
        {
            // Registering on every pass keeps slot 0 on the current view model's LiveData. The
            // value is read at once, so a LiveData with no value yet gives a null detail.
            val detailLiveData: LiveData<*>? = viewModel?.documentDetailLiveData
            updateLiveDataRegistration(0, detailLiveData)
            detail = detailLiveData?.value as DocumentDetail?
            val owner: Owner?
            val folder: Boolean
            if (detail != null)
            {
                owner = detail.owner
                size = detail.size
                createdAt = detail.createdAt
                folder = detail.isFolder
                documentName = detail.name
                groups = detail.groups
            }
            else
            {
                folder = false
                owner = null
            }
            // records the folder/file branch in the dirty bits
            dirty = if (folder) dirty or 0x20L or 0x80L else dirty or 0x10L or 0x40L
            if (owner != null)
            {
                ownerName = owner.name
                avatar = owner.avatar
                email = owner.email
            }
            // Example: isFolder true picks folder_size and folder_title. False, including the
            // null-detail case, picks file_size and file_title.
            sizeLabel = labelSizeTv.resources.getString(if (folder) R.string.folder_size else R.string.file_size)
            toolbarTitle = toolbar.resources.getString(if (folder) R.string.folder_title else R.string.file_title)
            val groupsEmpty = groups?.isEmpty() ?: false
            val ownerNameEmpty = ownerName?.isEmpty() ?: false
            groupsVisible = !groupsEmpty
            val emailEmpty = email?.isEmpty() ?: false
            ownerNameVisible = !ownerNameEmpty
            emailVisible = !emailEmpty
            avatarVisible = emailVisible and ownerNameVisible
        }
        if ((0xdL and dirty) != 0L) {
            TextBindingAdapter.setText(dateAddedTv, createdAt)
            ViewBindingAdapters.setVisible(ownerAvatarIv, avatarVisible)
            ViewBindingAdapters.loadImage(ownerAvatarIv, avatar, ownerName, null, null, null)
            ViewBindingAdapters.setVisible(groupsIv, groupsVisible)
            TextBindingAdapter.setText(labelSizeTv, sizeLabel)
            // Only a mimeType exactly equal to "link" hides the size label and size text. A null
            // detail leaves both visible.
            labelSizeTv?.visibility = if (detail?.mimeType == "link") View.GONE else View.VISIBLE
            ViewBindingAdapters.setVisible(labelGroupsTv, groupsVisible)
            TextBindingAdapter.setText(nameTv, documentName)
            TextBindingAdapter.setText(sizeTv, size)
            sizeTv?.visibility = if (detail?.mimeType != "link") View.VISIBLE else View.GONE
            toolbar.title = toolbarTitle
            ViewBindingAdapters.setVisible(ownerEmailTv, emailVisible)
            TextBindingAdapter.setText(ownerEmailTv, email)
            ViewBindingAdapters.setVisible(ownerNameTv, ownerNameVisible)
            TextBindingAdapter.setText(ownerNameTv, ownerName)
            ViewBindingAdapters.setVisible(groupsTv, groupsVisible)
            TextBindingAdapter.setText(groupsTv, groups)
        }
        // Mask 0xa includes bit 3, so every full rebind from invalidateAll sets the owner label.
        // The label reads no view-model data.
        if ((dirty and 0xaL) != 0L) {
            val view = labelOwnerTv
            if (view != null) {
                val label = if (BooleanChecks.isTrue(null)) {
                    view.context?.getString(R.string.uploaded_by)
                } else if ("" == "forms") {
                    view.context?.getString(R.string.created_by)
                } else {
                    view.context?.getString(R.string.uploaded_by)
                }
                view.text = label
            }
        }
    }

    /**
     * Maps ids of views without bindings to slots 13 to 20 of the mapped array. The companion init
     * fills it when the class loads, before any constructor passes it to mapBindings.
     */
    companion object {
        @JvmField
        val viewIndexMap = SparseIntArray()

        init {
            viewIndexMap.put(R.id.appBarLayout, 13)
            viewIndexMap.put(R.id.cl_staff_container, 14)
            viewIndexMap.put(R.id.label_name_tv, 15)
            viewIndexMap.put(R.id.label_date_added_tv, 16)
            viewIndexMap.put(R.id.label_scheduled_tv, 17)
            viewIndexMap.put(R.id.scheduled_tv, 18)
            viewIndexMap.put(R.id.label_closed_tv, 19)
            viewIndexMap.put(R.id.closed_tv, 20)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as DocumentDetailsViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
