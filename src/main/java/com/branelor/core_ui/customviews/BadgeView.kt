/*
 * Shows a notification count as a centred badge, and the badgeCount setter sets its text,
 * background shape, visibility and content description. The init block reads the badge type before
 * the count from the XML attributes, so the setter already sees the right type when it decides
 * visibility. Numbered badges draw white text and dotted ones use the theme's error color.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textview.MaterialTextView

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    var badgeCount: Int = 0
        set(value) {
            // Counts above 99 are capped, so 150 shows "99+"; zero or a negative count gives empty
            // text.
            text = when {
                value > 99 -> "99+"
                value > 0 -> value.toString()
                else -> ""
            }

            // A count below 10 fits the circle; 10 and above, including "99+", gets the wider
            // background.
            val backgroundRes = when {
                value < 10 -> R.drawable.circle_badge_background
                else -> R.drawable.badge_background
            }

            background =
                ContextCompat.getDrawable(
                    context,
                    backgroundRes
                )

            // A numbered badge with empty text, such as a count of 0, is GONE; a dotted badge
            // stays visible whatever the count.
            visibility = when (type) {
                BadgeType.NUMBERED -> when (text.isEmpty()) {
                    true -> View.GONE
                    else -> View.VISIBLE
                }
                BadgeType.DOTTED -> View.VISIBLE
            }

            // Uses the raw count, so 150 is read as 150 while "99+" is shown.
            contentDescription = context.getString(R.string.number_of_notifications, value)
            field = value
        }

    private var type: BadgeType = BadgeType.NUMBERED

    init {

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.BadgeView, 0, 0)
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER

        // The attribute value indexes the enum in declaration order, so 0 is NUMBERED and 1 is
        // DOTTED.
        type = BadgeType.entries[ta.getInt(
            R.styleable.BadgeView_badgeType,
            0
        )]

        badgeCount = ta.getInteger(
            R.styleable.BadgeView_badgeCount,
            0
        )
        ta.recycle()

        // DOTTED yields null, which the elvis operator replaces with the theme's colorError.
        val color = when (type) {
            BadgeType.NUMBERED -> context.getColor(android.R.color.white)
            BadgeType.DOTTED -> null
        } ?: AppUtils.resolveThemeColor(context, android.R.attr.colorError)
        setTextColor(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setPadding(
            10,
            4,
            10,
            4
        )
    }

    private enum class BadgeType {
        NUMBERED,
        DOTTED
    }
}
