/*
 * A radio button that a second tap unchecks again. Tapping a checked button clears the whole
 * parent RadioGroup; otherwise it toggles as usual.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import android.R
import com.google.android.material.radiobutton.MaterialRadioButton

class ToggleableRadioButton  @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int =
                                                           R.attr.radioButtonStyle) :
    MaterialRadioButton(context, attrs, defStyleAttr) {
    override fun toggle() {
        if (isChecked) {
            // Outside a RadioGroup, tapping a checked button leaves it checked.
            if (parent is RadioGroup) {
                (parent as RadioGroup).clearCheck()
            }
        } else {
            super.toggle()
        }
    }
}
