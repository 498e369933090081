/*
 * Inflates the notification_element layout into this ConstraintLayout and keeps its message, icon,
 * button and card child views as public properties for callers to fill in. The card's touch
 * handling is delegated to a CardSwipeTouchListener built around this view once
 * setOnBarTouchListener is called. The class also implements Material's ContentViewCallback
 * interface, so it can be passed where that callback type is expected.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.sciotovalleyoh.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.ContentViewCallback
import app.notifications5.CardSwipeTouchListener

class NotificationCardView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {
    internal interface OnBarTouchListener {
    }

    internal val dimFactor = 0.1f
    internal val activeAlpha = 0.6f
    internal val animateEnabled = true
    internal val animationDurationMs = 800f

    var notificationMessage: TextView
    var notificationIcon: ImageView
    var notificationButton: Button
    var notificationCardView: MaterialCardView

    init {
        // Inflation must come before the lookups below, because they search the children it
        // attaches; the non-null assertions make construction throw if the layout lacks any of the
        // four ids.
        inflate(context, R.layout.notification_element, this)
        // With clipping to padding off, children may draw into this view's padding area.
        clipToPadding = false
        notificationMessage = findViewById<TextView>(R.id.notification_message)!!
        notificationIcon = findViewById<ImageView>(R.id.notification_icon)!!
        notificationButton = findViewById<Button>(R.id.notification_button)!!
        notificationCardView = findViewById<MaterialCardView>(R.id.notification_card_view)!!
    }

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    internal fun setOnBarTouchListener(onBarTouchListener: OnBarTouchListener? = null) {
        // The listener is set on the inner card rather than on this layout, and it replaces any
        // touch listener the card already had.
        notificationCardView.setOnTouchListener(
            CardSwipeTouchListener(
                this
            )
        )
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    @Keep
    companion object
}
