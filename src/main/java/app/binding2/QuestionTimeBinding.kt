/*
 * Binds a DateTimeQuestion to a row holding two input layouts and two edit fields. This class
 * fills and watches one field, input, reading and writing dateAnswer, and sets the question's
 * description and required-marked title on the two text views. setViewModel and invalidateAll mark
 * work in mDirtyFlags and request a rebind, and executeBindings takes and clears the marks under
 * the same lock. The text watcher is attached only on full invalidation, which the init block
 * always triggers.
 */
package app.binding2

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import app.survey.Question
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.bindingadapters.TextBindingAdapter
import app.app.di.AppModule

// bindings holds the views found by mapBindings, indexed as in sViewsWithIds
class QuestionTimeBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, vararg bindings: Any?
) : TwoFieldFormBinding(
    bindingComponent,
    root,
    bindings[8] as TextInputLayout,
    bindings[3] as TextInputEditText,
    bindings[10] as TextInputLayout,
    bindings[11] as TextInputEditText,
    bindings[2] as TextView,
    bindings[1] as TextView
) {
    // 0x1: view model changed, 0x4: everything invalidated
    private var mDirtyFlags: Long = -1
    /**
     * Inverse listener: stores the text of input in dateAnswer; with no view model the text is not
     * kept.
     */
    private val dateTextWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textString: String =
                TextBindingAdapter.getTextString(input)
            viewModel?.dateAnswer = textString
        }
    }

    /**
     * Clears the tags on input, the root layout and both text views, and registers this binding on
     * the root. invalidateAll replaces the initial -1 with 0x4, so the first pass fills the views
     * and binds the watcher.
     */
    init {
        input.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * No fields are observed, so changes inside the question object appear only after setViewModel
     * or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setViewModel(_viewModel: Question.DateTimeQuestion?) {
        this.viewModel = _viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun executeBindings() {
        var viewModelQuestionTitle: String? = null
        var viewModelQuestionRequired = false
        var viewModelAnswer: String? = null
        var viewModelQuestionDescription: String? = null
        val dirtyFlags: Long
        // Snapshot and reset share one lock, so a bit set concurrently goes to this pass or the
        // next, never dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModelLocal = viewModel
        // 0x5 means either a new view model or a full invalidation. A null view model leaves null
        // texts and required false, which are still written to the views.
        if (dirtyFlags and 0x5 != 0L) {
            if (viewModelLocal != null) {
                viewModelQuestionTitle = viewModelLocal.title
                viewModelAnswer = viewModelLocal.dateAnswer
                viewModelQuestionDescription = viewModelLocal.description
                viewModelQuestionRequired = viewModelLocal.required
            }
        }
        if (dirtyFlags and 0x5 != 0L) {
            TextBindingAdapter.setTextIfChanged(input, viewModelAnswer)
            TextBindingAdapter.setTextIfChanged(titleView, viewModelQuestionDescription)
            AppModule.setTitleWithRequired(subtitleView, viewModelQuestionRequired, viewModelQuestionTitle)
        }
        // Runs only on full invalidation, so a view-model swap does not call bindTextWatcher
        // again.
        if (dirtyFlags and 0x4 != 0L) {
            TextBindingAdapter.bindTextWatcher(input, dateTextWatcher)
        }
    }

    /**
     * True between any setViewModel or invalidateAll and the next executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigning 0x4 outright is enough, because that bit alone drives every step of
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4.toLong()
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps layout ids to slots 4 to 12 of the 13-slot array. Slots 8 and 10 are the two
         * TextInputLayouts and slot 11 the second edit field passed to the superclass; slot 3 is
         * the first edit field.
         */
        private var sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.time_input_layout, 10)
            sViewsWithIds!!.put(R.id.date_input_layout, 8)
            sViewsWithIds!!.put(R.id.time_response, 11)
            sViewsWithIds!!.put(R.id.guideline, 7)
            sViewsWithIds!!.put(R.id.questionsCounter, 5)
            sViewsWithIds!!.put(R.id.time_header, 9)
            sViewsWithIds!!.put(android.R.id.content, 4)
            sViewsWithIds!!.put(R.id.date_header, 6)
            sViewsWithIds!!.put(R.id.divider, 12)
        }
    }

    /**
     * Takes root first, while the private constructor takes bindingComponent first. mapBindings
     * fills 13 slots from root.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        *ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            13,
            null,
            sViewsWithIds
        )
    )

    /**
     * Returns true only for BR.viewModel, otherwise false; a non-DateTimeQuestion value throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as Question.DateTimeQuestion?)
            else -> variableSet = false
        }
        return variableSet
    }
}
