/*
 * Binds one dropdown-style text view's label to the selection state of a single question. setText
 * supplies the key and setHandler supplies the view model. executeBindings builds a
 * QuestionFlowFetcher from the handler's questions and that key, converts it with asLiveData,
 * registers it as observed field 0, and reads its current value. When that LiveData emits,
 * onFieldChange sets bit 1, so the next pass reuses the same LiveData and only redraws the label.
 * dirtyFlags is read and written only while synchronized on this binding.
 */
package app.bindings2

import com.branelor.sciotovalleyoh.BR
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import assessment.QuestionType
import assessments.submit.ui.QuestionFlowFetcher
import assessments.submit.ui.SubmitAssessmentViewModel
import com.branelor.sciotovalleyoh.R
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI

class DropdownQuestionBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : TextChoiceBinding(view, bindingComponent) {
    // 1 = question LiveData, 2 = text, 4 = handler, 8 = rebind everything
    var dirtyFlags = -1L
    val textView: AppCompatTextView
    /** The question LiveData that field 0 observes, kept between passes. */
    private var questionLiveData: LiveData<*>? = null

    /**
     * Clears the mapped view's tag, registers this binding on the root under R.id.dataBinding, and
     * schedules a full first pass through invalidateAll.
     */
    init {
        textView = os[0] as AppCompatTextView
        textView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * mapBindings collects exactly one view from the layout, with no includes and no id map, into
     * the array the private constructor reads.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)
    )

    /**
     * Only field 0 (the question LiveData) with change type 0 is handled: it sets bit 1 and
     * returns true. Any other field or change type returns false and sets nothing.
     */
    override fun onFieldChange(fieldId: Int, observed: Any?, changeType: Int): Boolean {
        var handled = false
        if (fieldId != 0) {
        } else {
            val data = observed as LiveData<*>?
            if (changeType == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                    handled = true
                }
                return handled
            }
        }
        return false
    }

    /**
     * Stores the key, sets bit 2 and schedules a pass; because bit 2 is in mask 14, the next pass
     * fetches a fresh LiveData for the new key.
     */
    override fun setText(text: String?) {
        mText = text
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.text)
        requestRebind()
    }

    /**
     * Sets bit 4, which is also in mask 14, so a new handler likewise causes a fresh LiveData to
     * be built from its questions.
     */
    override fun setHandler(handler: SubmitAssessmentViewModel?) {
        this.mHandler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(BR.handler)
        requestRebind()
    }

    override fun executeBindings() {
        var sLQuestionChoiceUI: QuestionUI.QuestionChoiceUI?
        val flags: Long
        val changedFlags: Long
        // The flags are taken and cleared under the lock before any work, so a setter that runs
        // during this pass marks a new pass and its change is not lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val str = mText
        val submitAssessmentViewModel = mHandler
        // Mask 15 covers all four bits, so any change recomputes the label.
        changedFlags = flags and 15L
        if (changedFlags != 0L) {
            // A new LiveData is fetched only when the key or the handler changed (or on a full
            // rebind); a change of its value reads the same one again. The key must be non-null
            // once a handler is set, or this throws.
            if (flags and 14L != 0L) questionLiveData = if (submitAssessmentViewModel != null) QuestionFlowFetcher(
                submitAssessmentViewModel.questions, str!!
            ).asLiveData() else null
            updateLiveDataRegistration(0, questionLiveData)
            sLQuestionChoiceUI = questionLiveData?.value as QuestionUI.QuestionChoiceUI?
        } else {
            sLQuestionChoiceUI = null
        }
        // Without a handler, or before the LiveData has a value, the label is left as it is.
        if (changedFlags != 0L && sLQuestionChoiceUI != null) {
            val appCompatTextView = textView
            val choices = sLQuestionChoiceUI.choices
            val arrayList = choices as? Collection<*>
            var i = 0
            // Counts the selected choices, and an empty Collection skips the loop. For example,
            // choices selected as true, false, true give i = 2.
            if (arrayList != null && arrayList.isEmpty()) {
                i = 0
            } else {
                val iterator = choices.iterator()
                while (iterator.hasNext()) {
                    if ((iterator.next() as AnswerChoiceUI).isSelected && (++i < 0)) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
            }
            val quantityString: CharSequence
            // For one selected choice in a single-choice question, the label is that choice's
            // title. For 3 selected in any other type, it is choices_selected_text formatted with
            // 3. For 0 selected, it is select_an_option.
            if (i > 0) {
                if (sLQuestionChoiceUI.type == QuestionType.QUESTION_TYPE_SINGLE_CHOICE) {
                    var choice: Any? = null
                    val selectedIterator: Iterator<*> = sLQuestionChoiceUI.choices.iterator()
                    // Scans for the first selected choice; since i > 0, one exists before the
                    // iterator runs out.
                    while (true) {
                        if (!selectedIterator.hasNext()) {
                            throw NoSuchElementException("Collection contains no element matching the predicate.")
                        }
                        choice = selectedIterator.next()
                        if ((choice as AnswerChoiceUI).isSelected) {
                            break
                        }
                    }
                    quantityString = (choice as AnswerChoiceUI).title
                } else {
                    quantityString = appCompatTextView.resources.getString(
                        R.string.choices_selected_text,
                        Integer.valueOf(i)
                    )
                }
            } else {
                quantityString = appCompatTextView.resources.getText(R.string.select_an_option)
            }
            appCompatTextView.text = quantityString
            // The same text becomes the content description, so accessibility services announce
            // the current label.
            appCompatTextView.contentDescription = quantityString
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.text -> setText(variable as String?)
            BR.handler -> setHandler(variable as SubmitAssessmentViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
