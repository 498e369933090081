/*
 * A view that shows a loading placeholder: it picks a background drawable from its XML attributes,
 * tints it soft gray and starts the placeholder animation as soon as it is constructed. Its
 * visibility is decided once, from an attribute and PlaceholderFlags.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.i1_2
import colors.ColorLookup
import com.branelor.sciotovalleyoh.R
import flags.PlaceholderFlags

class PlaceHolderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    init {
        context.obtainStyledAttributes(attrs, i1_2.C).apply {
            try {
                // Index 0 set to true selects the circle drawable; otherwise placeholder_loading
                // is the default.
                val resId = if (getBoolean(0, false))
                    R.drawable.placeholder_loading_circle
                else
                    R.drawable.placeholder_loading

                // A resource given at index 1 wins over the default chosen above.
                setBackgroundResource(
                    getResourceId(
                        1,
                        resId
                    )
                )

                backgroundTintList = ColorLookup.getColorStateList(context, R.color.softGray)

                // The view is hidden only when index 2 is true and the flag is off; for example,
                // index 2 false keeps it visible whatever the flag says.
                visibility = if (getBoolean(2, false) && !PlaceholderFlags.current.isEnabled()) {
                    GONE
                } else {
                    VISIBLE
                }

                startAnimation(AnimationUtils.loadAnimation(context, R.anim.placeholder))
            } finally {
                // Running recycle in finally returns the typed array even when a lookup throws.
                recycle()
            }
        }
    }
}
