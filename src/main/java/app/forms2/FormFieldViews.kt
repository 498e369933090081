/*
 * Builds form field views in code, adds them to one ConstraintLayout and stacks each view below
 * the one added before it. Inputs, labels and icons take their id from the container's child count
 * when they are created, and constrainBelowPrevious relies on this to find the previous sibling. A
 * shared ConstraintSet is cloned from the container before every change, so earlier links survive.
 * Text inputs are also recorded in fieldEntries under their field name.
 */
package app.forms2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.forms.fields.FormField as FieldEntry
import app.util.AppUtils
import com.branelor.core_ui.customviews.ToggleableRadioButton
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputEditText
import forms2.FormField
import java.util.Calendar

class FormFieldViews(
    val context: Context,
    val container: ConstraintLayout,
    val fontColor: String
) {
    /**
     * These are pixel sizes for the dp values in their names, computed once through
     * AppUtils.dpToPx.
     */
    val spacing4 = AppUtils.dpToPx(4)
    val spacing8 = AppUtils.dpToPx(8)
    val spacing12 = AppUtils.dpToPx(12)
    val spacing18 = AppUtils.dpToPx(18)
    val spacing24 = AppUtils.dpToPx(24)
    val spacing48 = AppUtils.dpToPx(48)
    val calendar = Calendar.getInstance()
    /**
     * Every use starts with clone(container), so new connections are added on top of the layout's
     * current constraints.
     */
    val constraintSet = ConstraintSet()
    
    /**
     * Only addTextInput fills this list, with one entry per input keyed by the field's name, in
     * the order the inputs were added.
     */
    val fieldEntries = ArrayList<FieldEntry>()

    init {
        val res = context.resources
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            res.getColor(R.color.darkGray, null),
            res.getColor(R.color.colorPrimary, null)
        )
        // The state list is built but not kept anywhere.
        ColorStateList(states, colors)
    }

    /**
     * The top of viewId is tied to the bottom of belowId with the given margin, and start and end
     * are tied to the parent, so the view spans the container's width under belowId.
     */
    fun constrainBelowView(viewId: Int, margin: Int, belowId: Int) {
        constraintSet.clone(container)
        constraintSet.connect(viewId, 3, belowId, 4, margin)
        constraintSet.connect(viewId, 6, 0, 6)
        constraintSet.connect(viewId, 7, 0, 7)
        constraintSet.applyTo(container)
    }

    fun createRadioButton(text: String): ToggleableRadioButton {
        val button = ToggleableRadioButton(context).apply {
            id = View.generateViewId()
            tag = id
            this.text = text
            background = null
        }

        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        
        val currentParams = button.layoutParams
        // If the button has no margin params yet, left and top fall back to 0.
        val left = (currentParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val top = (currentParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        
        params.setMargins(left, top, params.marginEnd, -24)
        button.layoutParams = params
        button.setButtonDrawable(R.drawable.radio_button)
        
        return button
    }

    fun addTextInput(field: FormField, shouldConstrain: Boolean): TextInputEditText {
        val input = TextInputEditText(context)
        // The id equals the index the input takes once it is added. With three children present
        // the id is 3; after addView the count is 4, and constrainBelowPrevious treats the view at
        // index 2 as the one above.
        input.id = container.childCount
        input.hint = field.description
        
        val inputType = when (field.fieldType) {
            // With no input type, tapping a date field opens no soft keyboard.
            FormFieldTypes.DATE_FIELD -> InputType.TYPE_NULL
            FormFieldTypes.EMAIL_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FormFieldTypes.WEBSITE_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            FormFieldTypes.PHONE_FIELD -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
        
        input.inputType = inputType
        // A width of 0 is ConstraintLayout's match-constraint, so the start and end links set the
        // width; the height is WRAP_CONTENT.
        input.layoutParams = ConstraintLayout.LayoutParams(0, -2)
        input.setPadding(spacing4, 0, 0, spacing12)
        input.setTextAppearance(R.style.TextAppearance_Branelor_Body1)
        
        container.addView(input)

        if (shouldConstrain) {
            // This must come after addView, because the previous view is found by counting back
            // from the new last child.
            constrainBelowPrevious(this, input.id, spacing8)
        }

        val entry = FieldEntry(field.name, input)
        fieldEntries.add(entry)
        
        return input
    }

    fun addLabel(field: FormField, isLabel: Boolean, shouldConstrain: Boolean): TextView {
        val label = TextView(context)
        label.id = container.childCount
        label.text = if (isLabel) field.label else field.description
        label.layoutParams = ConstraintLayout.LayoutParams(0, -2)
        label.setTextAppearance(if (isLabel) R.style.TextAppearance_Branelor_Body2 else androidx.appcompat.R.style.TextAppearance_AppCompat_Body1)
        label.typeface = if (isLabel) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        
        // An empty fontColor keeps the style's color. Any other value must be parseable by
        // Color.parseColor, which throws IllegalArgumentException otherwise.
        if (isLabel && fontColor.isNotEmpty()) {
            label.setTextColor(Color.parseColor(fontColor))
        }
        
        container.addView(label)

        if (shouldConstrain) {
            constrainBelowPrevious(this, label.id, if (isLabel) spacing18 else spacing8)
        }

        return label
    }

    fun addExpandableItem(field: FormField, previousId: Int): Array<View> {
        // The header is added without the default constraint, because it is linked to previousId
        // rather than to the last child.
        val header = addLabel(field, false, false)
        
        constraintSet.clone(container)
        constraintSet.connect(header.id, 3, previousId, 4)
        constraintSet.connect(header.id, 6, 0, 6)
        constraintSet.applyTo(container)

        val icon = ImageView(context)
        icon.layoutParams = ConstraintLayout.LayoutParams(spacing24, spacing24)
        // The id is read after the header was added, so it is one more than the header's id.
        icon.id = container.childCount
        icon.setImageResource(R.drawable.asl_expand_collapse)
        icon.scaleType = ImageView.ScaleType.FIT_CENTER
        
        container.addView(icon)
        
        constraintSet.clone(container)
        constraintSet.connect(icon.id, 3, previousId, 4, AppUtils.dpToPx(4))
        constraintSet.connect(icon.id, 7, 0, 7)
        // Tying the header's end to the icon's start keeps the header text clear of the icon,
        // which sits at the parent's end 4 dp below previousId.
        constraintSet.connect(header.id, 7, icon.id, 6)
        constraintSet.applyTo(container)

        return arrayOf(header, icon)
    }

    interface OptionSelectionListener {
        fun onSelectionChanged(option: String, selected: Boolean)
    }

    companion object {
        /**
         * Reads the child at childCount - 2, the one before the view just added. It must therefore
         * run after addView and with at least one earlier child; otherwise getChildAt returns
         * null.
         */
        fun constrainBelowPrevious(formFieldViews: FormFieldViews, viewId: Int, margin: Int) {
            val container = formFieldViews.container
            val previousView = container.getChildAt(container.childCount - 2)
            formFieldViews.constrainBelowView(viewId, margin, previousView.id)
        }
    }
}
