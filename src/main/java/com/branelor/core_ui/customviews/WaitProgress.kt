/*
 * Shows a full-cover wait overlay with a message and a logo image inflated from a layout. Its
 * text, logo animation and background color come from WaitProgress attributes. The init block
 * fills the two lateinit views and the animateIndicator flag. setText and setVisibility read that
 * state later and skip their work when the views were never inflated, as in the layout editor.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.branelor.sciotovalleyoh.R
import app.util.AppUtils

class WaitProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var progressText: TextView
    private lateinit var progressIndicator: ImageView
    private var animateIndicator = false

    init {
        // In the layout editor nothing is inflated, so both lateinit views stay unset and the
        // other methods check isInitialized before touching them.
        if (!isInEditMode) {
            View.inflate(context, R.layout.progress_indicator_element, this)
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaitProgress)
            try {
                // Being clickable and focusable lets the overlay take touches, so views beneath it
                // do not get them while it is shown. The large elevation draws it above its
                // siblings.
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
                elevation = AppUtils.dpToPx(200).toFloat()
                // The !! makes a layout missing either id throw during construction. The finally
                // block still recycles the attributes in that case.
                progressText = findViewById<TextView>(R.id.progress_text)!!
                progressIndicator = findViewById<ImageView>(R.id.progress_indicator)!!
                // styleable index 2: text resource
                val id = typedArray.getResourceId(2, R.string.loading_progress)
                progressText.setText(id)
                // styleable index 1: whether the logo animates
                animateIndicator = typedArray.getBoolean(1, false)
                if (animateIndicator) AppUtils.startAnimatedLogo(progressIndicator)
                // styleable index 0: background color resource
                val bg = typedArray.getResourceId(0, R.color.primary_dark_alpha)
                setBackgroundColor(ContextCompat.getColor(context, bg))
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun setText(resource: Int) {
        // Both overloads set the message and restart the image drawable if it is Animatable,
        // whatever animateIndicator says. Before inflation they do nothing.
        if (::progressText.isInitialized) {
            progressText.setText(resource)
            val progressDrawable = progressIndicator.drawable as? Animatable
            progressDrawable?.start()
        }
    }

    fun setText(string: String) {
        if (::progressText.isInitialized) {
            progressText.setText(string)
            val progressDrawable = progressIndicator.drawable as? Animatable
            progressDrawable?.start()
        }
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // The animation restarts only on a change to VISIBLE, and only when the flag was set
            // from attributes. INVISIBLE and GONE pass straight to the superclass.
            if (::progressIndicator.isInitialized && animateIndicator) {
                AppUtils.startAnimatedLogo(progressIndicator)
            }
        }
        super.setVisibility(visibility)
    }
}
