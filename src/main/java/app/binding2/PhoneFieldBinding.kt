/*
 * Binds a numeric phone question to a labelled text input and writes typed text back into the
 * question's answer. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under a lock and pushes the question's fields
 * onto the views. Bit 0x1 means the question changed and 0x4 means a full refresh; either one
 * refreshes the views. Only 0x4 attaches the text watcher that feeds phoneTextListener.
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
import app.survey.Question
import app.app.di.AppModule

class PhoneFieldBinding private constructor(
  root: android.view.View,
  bindings: Array<Any?>,
  bindingComponent: DataBindingComponent?
) : TextInputEditBinding(
  root,
  bindings[2] as TextView,
  bindings[1] as TextView,
  bindings[4] as TextInputEditText,
  bindings[3] as TextInputLayout,
  bindingComponent
) {
  // Writes the edited text back into the bound question's answer.
  val phoneTextListener: InverseBindingListener = object : InverseBindingListener {
    // Runs on each text change from the watcher. It copies the current input text into the
    // question's answer and does nothing while no question is bound.
    override fun onChange() {
      val inputNumericAnswerPhoneFieldAndroidTextAttrChanged: String =
          TextViewBindingAdapter.getTextString(this@PhoneFieldBinding.input)
      val viewModel1: Question.NumericQuestion? = this@PhoneFieldBinding.viewModel
      if (viewModel1 != null) {
        viewModel1.answer = inputNumericAnswerPhoneFieldAndroidTextAttrChanged
      }
    }
  }

  /**
   * All bits start set, so the first pass counts as dirty. The init block then replaces the value
   * with 0x4.
   */
  var mDirtyFlags = -1L

  init {
    input.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    layout.setTag(null)
    description.setTag(null)
    label.setTag(null)
    // Registers this binding on the root view so data binding can find it from that view.
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  /**
   * mapBindings fills nine slots from the view tree. viewIndexes tells it which slots hold the IDs
   * that are not tagged.
   */
  constructor(root: android.view.View, bindingComponent: DataBindingComponent?) : this(
      root,
      ViewDataBinding.mapBindings(
          bindingComponent,
          root, 9, null,
          PhoneFieldBinding.viewIndexes
      ),
      bindingComponent
  )

  /**
   * Marks bit 0x1 and notifies observers of BR.viewModel. The views update on the next rebind, not
   * during this call.
   */
  override fun setViewModel(viewModel: Question.NumericQuestion?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(BR.viewModel)
    super.requestRebind()
  }

  override fun executeBindings() {
    var viewModelHasClue = false
    var viewModelDescription: String? = null
    var viewModelTitle: String? = null
    var viewModelPosition = 0
    var viewModelPositionInt0Int = 0
    var viewModelAnswer: String? = null
    var viewModelRequired = false
    var dirtyFlags: Long
    // Takes and clears the flags under the lock, so flags set during this pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    val dirtyFlagsAndInvViewModelNull = dirtyFlags and 0x5L
    if (dirtyFlagsAndInvViewModelNull != 0L) {
      if (viewModel != null) {
        viewModelTitle = viewModel.title
        viewModelDescription = viewModel.description
        viewModelRequired = viewModel.required
        viewModelPosition = viewModel.position
        viewModelAnswer = viewModel.answer
      }
      // A positive position turns on the length limit. With a null question, position stays 0 and
      // the views are cleared to defaults.
      viewModelHasClue = viewModelPosition > 0
    }

    if ((dirtyFlags and 0x5L) != 0L) {
      if (viewModelHasClue) {
        dirtyFlags = dirtyFlags or 0x10L
      } else {
        dirtyFlags = dirtyFlags or 0x8L
      }
    }

    if ((dirtyFlags and 0x5L) != 0L) {
      if (viewModelHasClue) {
        viewModelPositionInt0Int = viewModelPosition
      } else {
        // With no limit the cap is Int.MAX_VALUE. For example, position 11 caps input at 11
        // characters and shows an 11-character counter, while position 0 leaves input uncapped and
        // hides the counter.
        viewModelPositionInt0Int = Int.MAX_VALUE
      }
    }

    if ((dirtyFlags and 0x5L) != 0L) {
      TextViewBindingAdapter.setMaxLength(
          this.input,
          viewModelPositionInt0Int
      )
      TextViewBindingAdapter.setText(
          this.input,
          viewModelAnswer
      )
      this.layout.setCounterEnabled(viewModelHasClue)
      this.layout.setCounterMaxLength(viewModelPosition)
      TextViewBindingAdapter.setText(
          this.description,
          viewModelDescription
      )
      AppModule.setTitleWithRequired(this.label, viewModelRequired, viewModelTitle)
    }
    // The watcher is attached only on a full refresh, so a question change alone does not attach
    // it again.
    if ((dirtyFlags and 0x4L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(
          this.input, null, null,
          null, phoneTextListener
      )
    }
  }
  /**
   * Reports true while any flag is still unprocessed.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Replaces all pending bits with 0x4, which forces a full refresh that also attaches the
   * watcher.
   */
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
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false
  }
  companion object {
    val viewIndexes: android.util.SparseIntArray =
        android.util.SparseIntArray()

    init {
        // These IDs are mapped to slots 5 to 8.
        viewIndexes.put(android.R.id.content, 5)
        viewIndexes.put(R.id.questionsCounter, 6)
        viewIndexes.put(R.id.divider3, 7)
        viewIndexes.put(R.id.phone_title_label, 8)
    }
  }

    /**
     * Returns false for any variable ID other than BR.viewModel, so the caller knows the variable
     * was not used.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel -> setViewModel(variable as Question.NumericQuestion?)
            else -> variableSet = false
        }
        return variableSet
    }
}
