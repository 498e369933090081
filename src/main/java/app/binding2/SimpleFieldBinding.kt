/*
 * Binds a free-text question to a labelled input with an optional length counter and stores edits
 * back into the question's answer. setState and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under a lock and refreshes the views when
 * bit 0x1 or 0x4 is set. Only bit 0x4, the full refresh, attaches the text watcher that calls
 * textListener.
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
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.forms.details.FormV2DetailsViewModel
import app.survey.Question
import app.app.di.AppModule

class SimpleFieldBinding private constructor(
  root: android.view.View,
  bindings: Array<Any?>,
  bindingComponent: DataBindingComponent?
) : TimedTextInputEditBinding(
  bindingComponent,
  root,
  bindings[3] as TextInputLayout,
  bindings[4] as TextInputEditText,
  bindings[2] as TextView,
  bindings[1] as TextView
) {
  // Writes the edited text back into the bound question's answer.
  val textListener: InverseBindingListener = object : InverseBindingListener {
    // Called by the watcher after each edit. It stores the input text as the answer and ignores
    // edits while no question is bound.
    override fun onChange() {
      val inputStateAndroidTextAttrChanged: String = TextViewBindingAdapter.getTextString(this@SimpleFieldBinding.inputEdit)
      val state1: Question.TextQuestion? = this@SimpleFieldBinding.state
      if (state1 != null) {
        state1.answer = inputStateAndroidTextAttrChanged
      }
    }
  }

  /**
   * Starts with every bit set. invalidateAll in the init block then narrows it to 0x4.
   */
  var mDirtyFlags = -1L

  init {
    inputLayout.setTag(null)
    inputEdit.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    titleText.setTag(null)
    subtitleText.setTag(null)
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  /**
   * mapBindings fills eight view slots. viewIndexes tells it which slots hold the IDs that are not
   * tagged.
   */
  constructor(root: android.view.View, bindingComponent: DataBindingComponent?) : this(
      root,
      ViewDataBinding.mapBindings(
          bindingComponent,
          root, 8, null,
          SimpleFieldBinding.viewIndexes
      ),
      bindingComponent
  )

  /**
   * Sets bit 0x1 and notifies observers of BR.state. The views change on the next rebind.
   */
  override fun setState(state: Question.TextQuestion?) {
    this.state = state
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(BR.state)
    super.requestRebind()
  }

  /**
   * Accepts the item so that setVariable reports BR.item as handled, but nothing is stored and no
   * rebind is requested.
   */
  override fun setItem(item: FormV2DetailsViewModel?) {
  }

  override fun executeBindings() {
    var viewModelHasClue = false
    var viewModelPosition = 0
    var viewModelPositionInt0Int = 0
    var dirtyFlags: Long
    var viewModelDescription: String? = null
    var viewModelTitle: String? = null
    var viewModelAnswer: String? = null
    var viewModelRequired = false
    // Reads and clears the flags under the lock, so a change made during this pass triggers
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val state = this.state
    if (dirtyFlags and 0x5L != 0L) {
      if (state != null) {
        viewModelPosition = state.position
        viewModelTitle = state.title
        viewModelDescription = state.description
        viewModelRequired = state.required
        viewModelAnswer = state.answer
      }
      // A null question leaves position at 0, so the counter is hidden and the other fields are
      // cleared.
      viewModelHasClue = viewModelPosition > 0
    }

    if (dirtyFlags and 0x5L != 0L) {
      if (viewModelHasClue) {
        dirtyFlags = dirtyFlags or 0x10L
      } else {
        dirtyFlags = dirtyFlags or 0x8L
      }
    }

    if (dirtyFlags and 0x5L != 0L) {
      if (viewModelHasClue) {
        viewModelPositionInt0Int = viewModelPosition
      } else {
        // Without a positive position, input length is uncapped. For example, position 40 limits
        // input to 40 characters with a 40-character counter, while position 0 gives Int.MAX_VALUE
        // and no counter.
        viewModelPositionInt0Int = Int.MAX_VALUE
      }
    }

    if (dirtyFlags and 0x5L != 0L) {
      this.inputLayout.setCounterEnabled(viewModelHasClue)
      this.inputLayout.setCounterMaxLength(viewModelPosition)
      TextViewBindingAdapter.setMaxLength(
          this.inputEdit,
          viewModelPositionInt0Int
      )
      TextViewBindingAdapter.setText(
          this.inputEdit,
          viewModelAnswer
      )
      // titleText shows the question's description, and subtitleText shows its title with the
      // required marker.
      TextViewBindingAdapter.setText(this.titleText, viewModelDescription)
      AppModule.setTitleWithRequired(this.subtitleText, viewModelRequired, viewModelTitle)
    }
    // The watcher is attached only on a full refresh, not each time the question changes.
    if (dirtyFlags and 0x4L != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, textListener)
    }
  }
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    super.requestRebind()
  }

  override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    // No observable fields are tracked, so field changes never cause a rebind.
    return false
  }
  companion object {
    val viewIndexes: android.util.SparseIntArray =
        android.util.SparseIntArray()

    /**
     * These IDs fill view slots 5 to 7.
     */
    init {
        viewIndexes.put(android.R.id.content, 5)
        viewIndexes.put(R.id.questionsCounter, 6)
        viewIndexes.put(R.id.divider2, 7)
    }
  }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.state -> setState(variable as Question.TextQuestion?)
            BR.item -> setItem(variable as FormV2DetailsViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
