/*
 * A clickable rounded box that holds an on/off flag and shows an organization alias as its title.
 * A click flips the flag and passes the new value to the registered listener, while
 * setCheckedState changes the flag without notifying anyone. The title falls back to a default
 * string when the alias is empty.
 */
package com.branelor.core_ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.bindings.TextPairBaseBinding
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R

class BranelorSwitch(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val primaryColor = AppUtils.resolveThemeColor(context, android.R.attr.colorPrimary)
    private val onPrimaryColor = AppUtils.resolveThemeColor(context, R.attr.colorOnPrimary)

    val binding: TextPairBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.branelor_switch, this, true)
    internal var checked = false
    private var animator: AnimatorSet? = null

    /**
     * Defaults to a no-op, so a click before any listener is set only flips checked.
     */
    internal var switchChangedListener: (Boolean) -> Unit = {}

    init {
        setBackgroundResource(R.drawable.box_rounded_corners_color_primary)
        setOnClickListener { setChecked(!checked) }
    }

    // Rebuilds the color from its alpha, red, green and blue channels.
    private fun toArgb(color: Int): Int =
        Color.argb(color shr 24 and 0xff, color shr 16 and 0xff, color shr 8 and 0xff, color and 0xff)

    fun setOrganizationAlias(organizationAlias: String) {
        // An empty alias falls back to defaultAlias, and the same text becomes the content
        // description.
        val alias = organizationAlias.takeIf { it.isNotEmpty() } ?: defaultAlias
        binding.apply {
            titleView.text = alias
            titleView.contentDescription = alias
        }
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
    }

    /** Sets the checked state without reporting it, as the app's mode sets it. */
    fun setCheckedState(state: Boolean) {
        checked = state
    }

    private fun setChecked(newChecked: Boolean) {
        checked = newChecked
        switchChangedListener(newChecked)
    }

    /**
     * Declared last, so it is initialized after the init block and must not be read during
     * construction.
     */
    private val defaultAlias = binding.root.context.getString(R.string.school_app)
}
