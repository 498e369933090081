/*
 * Shows a notification card as a transient bar pinned to the top of the screen. make walks up from
 * a given view to pick a host layout, inflates the card, and fills its text, icon, colours and
 * optional action. It then wraps the card in a NotificationSnackbar with slide animation and a
 * long duration. The caller still has to call show on the result.
 */
package app.notifications5

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.branelor.core_ui.customviews.NotificationCardView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import timber.log.Timber

class NotificationSnackbar(
    parent: ViewGroup, content: NotificationCardView
) : BaseTransientBottomBar<NotificationSnackbar>(parent, content, content) {

    /**
     * Clears the bar's own background and padding so only the inflated card is visible.
     */
    init {
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context, android.R.color.transparent
            )

        )
        view.setPadding(0, 0, 0, 0)
    }

    /**
     * Returns null instead of throwing when no parent is found or inflation fails. The exception
     * is logged through Timber.
     */
    companion object NotificationSnackbarFactory {
        fun make(
            view: View,
            message: String,
            action: View.OnClickListener?,
            iconResId: Int,
            backgroundColor: Int,
            iconTintColor: Int
        ): NotificationSnackbar? {
            return try {
                // Example: for a view inside a FrameLayout inside a CoordinatorLayout, the
                // FrameLayout is remembered but the loop keeps climbing and settles on the
                // CoordinatorLayout; for a view under the activity's content FrameLayout with no
                // CoordinatorLayout above, the search stops at the content layout.
                var parent: View? = view
                var targetParent: ViewGroup? = null

                // Traverse up the view hierarchy to find a suitable parent.
                while (parent != null) {
                    when (parent) {
                        is CoordinatorLayout -> {
                            targetParent = parent
                            break
                        }
                        is FrameLayout -> {
                            // Remember the closest FrameLayout and keep searching up.
                            targetParent = parent
                            // The activity's content FrameLayout ends the search.
                            if (parent.id == android.R.id.content) {
                                break
                            }
                        }
                    }
                    // Stops when a parent is not a View, such as the root at the top of the
                    // hierarchy.
                    parent = parent.parent as? View
                }

                // Neither a CoordinatorLayout nor a FrameLayout was found.
                if (targetParent == null) {
                    // Caught below, so the caller gets null.
                    throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                }

                // Once you have the parent, inflate the layout
                val notificationView = LayoutInflater.from(view.context)
                    .inflate(R.layout.notification_view, targetParent, false) as NotificationCardView
                notificationView.apply {
                    notificationMessage.text = message
                    notificationMessage.setTextColor(iconTintColor)
                    // The button is wired and shown only when an action is given; otherwise it
                    // keeps the visibility set in the layout.
                    action?.let {
                        notificationButton.setOnClickListener { button -> it.onClick(button) }
                        notificationButton.takeIf { "".isNotEmpty() }?.text = ""
                        notificationButton.visibility = View.VISIBLE
                        setOnBarTouchListener()
                    }
                    notificationIcon.apply {
                        setImageResource(iconResId)
                        setColorFilter(iconTintColor)
                    }
                    notificationCardView.setCardBackgroundColor(backgroundColor)
                }
                NotificationSnackbar(targetParent, notificationView).apply {
                    duration = defaultDuration
                    val layoutParams = this.view.layoutParams
                    // targetParent is a CoordinatorLayout or a FrameLayout, so the bar's params
                    // are expected to be one of those two types; both get TOP gravity.
                    if (layoutParams is CoordinatorLayout.LayoutParams) {
                        layoutParams.gravity = Gravity.TOP
                    } else {
                        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                    }
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

        val defaultDuration = BaseTransientBottomBar.LENGTH_LONG
    }
}
