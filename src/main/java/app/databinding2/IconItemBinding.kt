/*
 * Binds one section-menu row: the section's name goes into a label, and a click either re-confirms
 * the current section, opens a form's details, or selects a new feature. Setters store a variable,
 * set its dirty bit (0x1 item, 0x2 view model) and request a rebind; invalidateAll sets 0x4.
 * executeBindings takes and clears the bits under the lock, then updates only the views those bits
 * cover, and attaches the click listener only on a full invalidation. The click path reads the
 * stored item and view model, so both must be set before the row is clicked.
 */
package app.databinding2

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import app.athletics.ui.FormV2DetailsDirections
import app.bindingadapters.TextBindingAdapter
import app.callback.ClickCallback
import dining.ui.FormV2DetailsDirections as DiningFormDetailsDirections
import app.feed2.FormsV2ListDirections
import app.events.FormsV2ListToFormV2DetailsAction
import app.events.FormsV2ListToFormV2DetailsAction as ActionFormsToDetails
import app.forms.FormUI
import app.media.pages.FormsV2ListToDetailsArgs
import app.ui.sections.SectionsViewModel
import app.di.providers3.FormDetailsNavAction as FormsV2ListToDetailsAction
import app.notifications4.FormV2DetailsArgs
import app.di.providers3.FormDetailsNavAction
import app.athletics.ui.FormV2DetailsDirections as StaffFormDetailsDirections
import school.model.SectionModel
import school.model.SectionType

class IconItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SectionsMenuItemBinding(bindingComponent, root, bindings[3] as ImageView, bindings[2] as ImageView),
    ClickCallback.ClickHandler {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    /**
     * Starts at -1 with every bit set, but init's invalidateAll replaces it with 0x4 before the
     * first bind.
     */
    var mDirtyFlags: Long = -1

    val container: ConstraintLayout

    val label: TextView

    val mCallback18: ClickCallback

    init {
        container = bindings[0] as ConstraintLayout
        container.setTag(null)
        label = bindings[1] as TextView
        label.setTag(null)
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this)
        mCallback18 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setItem(Item: SectionModel?) {
        this.mItem = Item
        // Locked because executeBindings reads and clears the same field under the same monitor.
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: SectionsViewModel?) {
        this.mViewModel = ViewModel
        // Bit 0x2 gates no view update in executeBindings; the view model is read only on click.
        synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onClickCallback(index: Int) {
        val _item = this.mItem
        val _viewModel = this.mViewModel
        // Clicks before the view model is set are ignored; after that, a null item throws on the
        // !!.
        if (_viewModel != null) {
            val newSection = _item!!
            val currentSection = _viewModel.selectedTenantViewModel.currentSection.value as SectionModel?
            val formsNavDone = _viewModel.formsNavDone
            // A section counts as already selected only when both id and type match; then only
            // formsNavDone is posted, with no navigation or feature change.
            if (currentSection != null && currentSection.id == newSection.id && currentSection.type == newSection.type) {
                formsNavDone.postValue(Any())
            } else {
                val type = newSection.type
                if (type == SectionType.FORMSV2_DETAIL) {
                    // formsList must be non-null, and first throws NoSuchElementException when no
                    // form's id equals the section id as a string.
                    val form: FormV2 = _viewModel.formsList!!.first {
                        it.id == newSection.id.toString()
                    }
                    val _formUI: FormUI = FormUI(
                        form.id,
                        form.uniqueId.toString(),
                        form.name.toString(),
                        form.status.toString(),
                        ""
                    )
                    val formMapper = _viewModel.formMapper
                    // The destination depends on the section currently shown, not the clicked one.
                    // Import aliases make some branches share a class: FEED, FORMS_V2_ATHLETICS
                    // and DETAILS_COACHES use FormsV2ListDirections; DETAILS_STAFF and
                    // FORM_V2_LIST use FormsV2ListToFormV2DetailsAction; FORMSV2_DETAIL and STAFF
                    // use the athletics FormV2DetailsDirections; DETAILS_STAFF_FORMS and
                    // STAFF_FORMS_DETAILS use FormDetailsNavAction. A null or unlisted current
                    // type does not navigate.
                    when (currentSection?.type) {
                        SectionType.FEED,
                        SectionType.FORMS_V2_ATHLETICS,
                        SectionType.DETAILS_COACHES -> _viewModel.navigate(
                                FormsV2ListDirections(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.DETAILS_STAFF -> _viewModel.navigate(
                                ActionFormsToDetails(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.FORM_V2_LIST -> _viewModel.navigate(
                                FormsV2ListToFormV2DetailsAction(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.FORMSV2_DETAIL -> _viewModel.navigate(
                                FormV2DetailsDirections(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.STAFF -> _viewModel.navigate(
                                StaffFormDetailsDirections(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.DETAILS_FOOD_FORMS -> _viewModel.navigate(
                                DiningFormDetailsDirections(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.DETAILS_FORM -> _viewModel.navigate(
                                FormV2DetailsArgs(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.DETAILS_STAFF_FORMS -> _viewModel.navigate(
                                FormDetailsNavAction(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.FOOD_FORMS -> _viewModel.navigate(
                                FormsV2ListToDetailsArgs(
                                        formMapper.toFormV2(_formUI)
                                )
                        )
                        SectionType.STAFF_FORMS_DETAILS -> _viewModel.navigate(
                                FormsV2ListToDetailsAction(formMapper.toFormV2(_formUI))
                        )
                        else -> {
                        }
                    }
                    // Posted after every form click, including when the else branch above did not
                    // navigate.
                    formsNavDone.postValue(Any())
                } else {
                    _viewModel.selectedTenantViewModel.selectFeature(newSection.id, type = type)
                }
            }
        }
    }

    /**
     * Example: after setItem alone the flags are 0x1, and 0x1 and 0x5 is non-zero, so the label is
     * refreshed; 0x4 is clear, so the listener is not set again.
     */
    override fun executeBindings() {
        var itemPrimaryText: String? = null
        var mDirtyFlagsLocal: Long = 0
        synchronized(this) {
                mDirtyFlagsLocal = mDirtyFlags
                mDirtyFlags = 0
        }
        val _item = this.mItem
        val dirtyFlagsVar0 = mDirtyFlagsLocal and 0x5
        if (dirtyFlagsVar0 != 0L) {
            // A null item leaves the text null, so the label and its content description are
            // cleared.
            if (_item != null) {
                itemPrimaryText = _item.name
            }
        }
        if ((mDirtyFlagsLocal and 0x4) != 0L) {
                this.container.setOnClickListener(this.mCallback18)
        }
        if (dirtyFlagsVar0 != 0L) {
                if (getBuildSdkInt() >= 4) {
                        this.label.contentDescription = itemPrimaryText
                }
                TextBindingAdapter.setText(this.label, itemPrimaryText)
        }
    }

    override fun hasPendingBindings(): Boolean  {
        synchronized(this) {
                if (mDirtyFlags != 0L) {
                        return true
                }
        }
        return false
    }

    /**
     * Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. 0x4 alone still reaches
     * every view update, because both the 0x5 mask and the listener check in executeBindings
     * include it.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4
        }
        super.requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Maps the two icon ids to binding slots 2 and 3, which the constructor casts to the
         * second and first image view of the superclass.
         */
        init {
            sViewsWithIds.put(android.R.id.icon, 2)
            sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.custom_icon, 3)
        }
    }

    /**
     * Returns false for ids other than item and viewModel, so the caller knows the variable was
     * not applied here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.item -> setItem(variable as SectionModel?)
            BR.viewModel -> setViewModel(variable as SectionsViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
