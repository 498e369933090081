package app.tasks

import android.view.View
import com.branelor.app.main.activity.MainActivity

/**
 * Posted on the welcome banner (FragmentObserver2 kind 1), so it runs once the banner is laid out:
 * shows the overlay and slides the banner in from above its own height. [kind] is the poster's
 * number for the welcome-back banner (2, the only one posted).
 */
class ShowBannerRunnable(
    private val kind: Int,
    private val activity: MainActivity
) : Runnable {

    override fun run() {
        with(activity.binding) {
            welcomeOverlay.visibility = View.VISIBLE
            welcomeBanner.visibility = View.VISIBLE
            welcomeBanner.translationY = -welcomeBanner.height.toFloat()
            welcomeBanner.animate().translationY(0f).start()
        }
    }
}
