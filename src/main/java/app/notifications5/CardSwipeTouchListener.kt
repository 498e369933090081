package app.notifications5

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import com.branelor.core_ui.customviews.NotificationCardView
import kotlin.math.abs
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Drags the card's parent horizontally with the finger and, on release, either slides it off the
 * side of the card's parent and fades it out, or springs it back.
 */
class CardSwipeTouchListener(private val cardView: NotificationCardView) : View.OnTouchListener {

    private var downX = 0f
    private var upX = 0f
    private var velocityTracker: VelocityTracker? = null

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // While animation is disabled every event is consumed and nothing moves.
        if (!cardView.animateEnabled) {
            return true
        }

        // Read before the switch so ACTION_UP can query the velocity of the pointer that was
        // lifted.
        val pointerId: Int = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                if (velocityTracker == null) { // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event) // Add a user's movement to the tracker.
            }

            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the
                    // velocity of a motion.
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
                // Raw screen coordinates are used because the parent itself is translated, which
                // would shift view-relative coordinates mid-drag.
                val dX = event.rawX - downX
                val viewParent = view.parent as View
                // update view position
                viewParent.translationX = dX
                // Drag distance as a fraction of the parent's width, e.g. 120px on a 400px parent
                // gives 0.3.
                val absDX: Float = abs(dX / viewParent.measuredWidth)
                // Below dimFactor the parent stays opaque, above activeAlpha it is invisible, and
                // in between alpha falls linearly from 1 to 0.
                when {
                    absDX < cardView.dimFactor -> viewParent.alpha = 1.0f
                    absDX > cardView.activeAlpha -> viewParent.alpha = 0.0f
                    else -> viewParent.alpha =
                        1 - (absDX - cardView.dimFactor) / (cardView.activeAlpha - cardView.dimFactor)
                }
            }

            MotionEvent.ACTION_UP -> {
                upX = event.rawX
                if (velocityTracker == null) { // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                    velocityTracker = VelocityTracker.obtain()
                }
                // Units of 1000 give pixels per second.
                velocityTracker?.computeCurrentVelocity(1000)
                val absXVelocity = abs(velocityTracker?.getXVelocity(pointerId) ?: 0f)
                // The tracker is recycled on every release, so the next gesture obtains a fresh
                // one.
                velocityTracker?.recycle()
                velocityTracker = null
                val viewParent = view.parent as View
                // True once the finger travelled more than half the parent's width, e.g. 250px on
                // a 400px parent.
                val unSyncedWithVelocity = (abs(upX - downX) / viewParent.width > 0.5)
                // The release velocity in px/s is compared directly against animationDurationMs as
                // the fling threshold.
                val unsyncedWithAnimationDuration: Boolean = absXVelocity > cardView.animationDurationMs

                if (unSyncedWithVelocity || unsyncedWithAnimationDuration) { // Dragged past half the width or flung fast enough
                    // Complete drag horizontally
                    val cardParent = cardView.parent as View
                    // A zero-distance release counts as leftward.
                    val direction: Int = if (upX - downX > 0) 1 else -1
                    // Animate view to the right/left
                    val slideAnimator = ViewCompat.animate(cardParent)
                    // Moves the card's parent by its full width so it ends fully off the side.
                    val targetX = direction * cardParent.width.toFloat()
                    slideAnimator.translationX(targetX)
                    slideAnimator.setInterpolator(FastOutSlowInInterpolator())
                    slideAnimator.setDuration(CardSwipeTouchListener.ANIMATION_DURATION)
                    slideAnimator.setListener(null)
                    slideAnimator.start()
                    // Animate view to 0 opacity
                    val fadeAnimator = ViewCompat.animate(cardParent)
                    fadeAnimator.alpha(0.0f)
                    fadeAnimator.setDuration(CardSwipeTouchListener.ANIMATION_DURATION)
                    fadeAnimator.start()

                } else { // Neither dragged past half the width nor flung fast enough
                    // Drag not complete, bring back view to initial position
                    val cardParent = cardView.parent as View
                    // An absolute value is never negative, so this branch always runs and the
                    // immediate reset below is not reached.
                    if (abs(upX - downX) >= 0) {
                        // Animate view to initial position
                        val slideAnimator = ViewCompat.animate(cardParent)
                        slideAnimator.translationX(0f)
                        slideAnimator.setInterpolator(FastOutSlowInInterpolator())
                        slideAnimator.setDuration(CardSwipeTouchListener.ANIMATION_DURATION)
                        slideAnimator.setListener(null)
                        slideAnimator.start()

                        // Animate view to initial opacity
                        val fadeAnimator = ViewCompat.animate(cardParent)
                        fadeAnimator.alpha(1f)
                        fadeAnimator.setDuration(CardSwipeTouchListener.ANIMATION_DURATION)
                        fadeAnimator.start()
                    } else { // Reset views to their initial values
                        cardParent.translationX = 0f
                        cardParent.alpha = 1f
                    }
                }
                // Keeps accessibility click handling informed, since this listener consumes all
                // touches.
                view.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                val viewParent = view.parent as View
                viewParent.translationX = 0f
                viewParent.alpha = 1f
            }
        }

        // Always consumes the event so the card receives the whole gesture stream.
        return true
    }

    companion object {
        private const val ANIMATION_DURATION = 250.toLong() // millis
    }
}
