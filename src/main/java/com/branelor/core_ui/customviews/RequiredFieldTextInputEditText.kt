/*
 * An edit text meant to sit inside a TextInputLayout, which it reaches through its grandparent.
 * setError sets both the layout's error and a custom state_error drawable state, so backgrounds
 * can react to the error. The layout's end icon appears only while this field has focus.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RequiredFieldTextInputEditText  @JvmOverloads constructor(context: Context,
                                                                attrs: AttributeSet? = null): TextInputEditText(context, attrs, android.R.attr.editTextStyle) {
    private var hasError: Boolean = false
    private val errorState = intArrayOf(R.attr.state_error)
    /**
     * This is resolved again on every access, and the cast throws unless the grandparent is a
     * TextInputLayout, so it works only once the view is attached in that hierarchy.
     */
    private val textInputLayout: TextInputLayout
        get() = parent.parent as TextInputLayout

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room to add state_error.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            mergeDrawableStates(drawableState, errorState)
        }
        return drawableState
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // This is posted rather than run at once because setText also runs during construction,
        // before a parent exists, when the grandparent lookup would fail.
        post { textInputLayout.isEndIconVisible = false }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        textInputLayout.isEndIconVisible = focused
    }

    fun setError(error: Boolean) {
        hasError = error
        if (error) {
            // A single space turns on the layout's error styling with no readable message, and the
            // layout's child at index 1 is hidden right after.
            textInputLayout.error = " "
            textInputLayout.getChildAt(1).visibility = View.GONE
        } else {
            textInputLayout.error = null
        }
        // This makes onCreateDrawableState run again, so the new hasError value reaches the
        // drawable state.
        refreshDrawableState()
    }
}
