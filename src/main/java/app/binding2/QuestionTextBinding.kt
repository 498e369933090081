/*
 * Binds a FreeTextQuestion to a text-entry row: title with the required flag, description and
 * answer go into the views; the layout's character counter and the field's length limit are set
 * from one integer; and typed text is written back to answer. Updates follow the same dirty-bit
 * scheme. setViewModel sets 0x1, invalidateAll sets 0x4, and executeBindings swaps the bits out
 * under the lock and applies them. The watcher is bound only when 0x4 is set, which construction
 * always does through invalidateAll.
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
class QuestionTextBinding private constructor(
    root: View, bindingComponent: DataBindingComponent?, vararg bindings: Any?
) : TextFieldRowBinding(
    root,
    bindings[2] as TextView,
    bindings[1] as TextView,
    bindings[4] as TextInputEditText,
    bindings[3] as TextInputLayout,
    bindingComponent
) {
    // 0x1: view model changed, 0x4: everything invalidated
    private var mDirtyFlags: Long = -1
    /**
     * Inverse listener: writes the field's current text into answer; with a null view model the
     * text is dropped.
     */
    private val textWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textString: String =
                TextBindingAdapter.getTextString(textInput)
            viewModel?.answer = textString
        }
    }

    /**
     * Clears the tags on the layout, field, text views and root, then registers this binding on
     * the root. invalidateAll replaces the initial -1 with 0x4, so the first pass sets every view
     * and binds the watcher.
     */
    init {
        textLayout.setTag(null)
        textInput.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        description.setTag(null)
        label.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Nothing is observed, so edits inside the question object show only after setViewModel or
     * invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, field: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setViewModel(_viewModel: Question.FreeTextQuestion?) {
        this.viewModel = _viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun executeBindings() {
        var viewModelQuestionTitle: String? = null
        var viewModelQuestionShowCharCount = false
        var viewModelQuestionMaxLength = 0
        var viewModelQuestionAnswer: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelQuestionMaxLength = 0
        var viewModelQuestionRequired = false
        var viewModelQuestionDescription: String? = null
        val dirtyFlags: Long
        // Reading and clearing in one locked step keeps a concurrent setViewModel from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModelLocal = viewModel
        if (dirtyFlags and 0x5 != 0L) {
            if (viewModelLocal != null) {
                viewModelQuestionTitle = viewModelLocal.title
                viewModelQuestionRequired = viewModelLocal.required
                viewModelQuestionMaxLength = viewModelLocal.position
                viewModelQuestionAnswer = viewModelLocal.answer
                viewModelQuestionDescription = viewModelLocal.description
            }
            // A positive value enables the counter and caps input at that many characters. Zero, a
            // negative value, or a null view model (which leaves the value at 0) disables the
            // counter and sets the field limit to Int.MAX_VALUE. Example: 150 gives a counter out
            // of 150 and a 150-character cap; 0 gives no counter and no practical cap.
            viewModelQuestionShowCharCount = viewModelQuestionMaxLength > 0
            if (viewModelQuestionShowCharCount) {
                androidxDatabindingViewDataBindingSafeUnboxViewModelQuestionMaxLength =
                    viewModelQuestionMaxLength
            } else {
                androidxDatabindingViewDataBindingSafeUnboxViewModelQuestionMaxLength =
                    Int.MAX_VALUE
            }
        }
        if (dirtyFlags and 0x5 != 0L) {
            textLayout.setCounterEnabled(viewModelQuestionShowCharCount)
            // The counter maximum gets the unadjusted value; only the EditText limit gets the
            // Int.MAX_VALUE substitute.
            textLayout.setCounterMaxLength(viewModelQuestionMaxLength)
            TextBindingAdapter.setMaxLength(textInput, androidxDatabindingViewDataBindingSafeUnboxViewModelQuestionMaxLength)
            TextBindingAdapter.setTextIfChanged(textInput, viewModelQuestionAnswer)
            TextBindingAdapter.setTextIfChanged(description, viewModelQuestionDescription)
            AppModule.setTitleWithRequired(label, viewModelQuestionRequired, viewModelQuestionTitle)
        }
        // Bound only on full invalidation, so changing the view model does not call
        // bindTextWatcher again.
        if (dirtyFlags and 0x4 != 0L) {
            TextBindingAdapter.bindTextWatcher(textInput, textWatcher)
        }
    }

    /**
     * True while any bit set by setViewModel or invalidateAll awaits executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Plain assignment suffices, since 0x4 alone makes executeBindings run every step.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4.toLong()
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps layout ids to slots 5 to 8 of the 9-slot array; slots 3 and 4, the TextInputLayout
         * and TextInputEditText, plus the text views in slots 1 and 2, come without an entry here.
         */
        private var sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.questionsCounter, 6)
            sViewsWithIds!!.put(R.id.divider4, 7)
            sViewsWithIds!!.put(android.R.id.content, 5)
            sViewsWithIds!!.put(R.id.textView, 8)
        }
    }

    /**
     * mapBindings fills a 9-slot array from root; the private constructor then casts fixed slots
     * for the superclass.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        *ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            9,
            null,
            sViewsWithIds
        )
    )

    /**
     * Returns true only for BR.viewModel, otherwise false; a non-FreeTextQuestion value throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as Question.FreeTextQuestion?)
            else -> variableSet = false
        }
        return variableSet
    }
}
