/*
 * A card that a horizontal drag moves between its rest position and an offset of 150 px to the
 * left. onInterceptTouchEvent leaves taps and short drags to the child views and takes over the
 * gesture once the finger travels 75 px. onTouchEvent then animates the card. Both methods share
 * touchStartX as the reference point for the gesture.
 */
package com.branelor.core_ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.branelor.sciotovalleyoh.R
import com.google.android.material.card.MaterialCardView
import kotlin.math.abs

class SwipeableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(
    context,
    attrs,
    R.attr.materialCardViewStyle
) {
    private var touchStartX: Float = 0f
    private var isSwipingLeft: Boolean = false
    private var isSwipeable = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With swiping turned off, every event goes to the children.
        if (!isSwipeable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves under 75 px stay with the child; from 75 px on, control falls through to
                // return true and the gesture is intercepted. For example, a start at 200 and a
                // move to 120 gives 80 and is intercepted.
                if (abs(touchStartX - event.x) < 75) return false
            }
            MotionEvent.ACTION_UP -> {
                // A short lift counts as a tap on the card itself, and the event still goes to the
                // child.
                if (abs(event.x - touchStartX) < 75) {
                    performClick()
                    return false
                }
            }
        }

        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isSwipeable || event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = event.x
                isSwipingLeft = touchStartX > currentX
                // The card animates only when the direction changes its state: a left drag while
                // at rest, or a right drag while it is offset.
                if (isSwipingLeft && translationX == 0f || !isSwipingLeft && translationX != 0f) {
                    if (isSwipingLeft)
                        // The reference point shifts by 150 in the swipe direction. Trace: a start
                        // at 300 and a move to 290 slide the card left and set the start to 450; a
                        // move back to 400 still reads as left, and only moving past 450 slides
                        // the card back.
                        touchStartX += abs(-150f)
                    else
                        touchStartX -= abs(-150f)
                    animate()
                        .translationX(if (isSwipingLeft) -150f else 0f)
                        .setDuration(300).start()
                }
            }
        }
        // Every event is consumed, including when swiping is off or the event is null.
        return true
    }

    fun setIsSwipeable(isSwipeable: Boolean) {
        this.isSwipeable = isSwipeable
    }
}
