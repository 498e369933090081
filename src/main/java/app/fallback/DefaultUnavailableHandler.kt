package app.fallback

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.logging.AppLogger

/**
 * Fallback that only logs on the unavailable callbacks; lifecycle and setDefaultSku calls do
 * nothing.
 */
class DefaultUnavailableHandler : UnavailableHandler {
    override fun onSkuUnavailable() {
        AppLogger.e("Manager it is not available")
    }
    override fun onPause() { }

    override fun onStart() {}
    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun setDefaultSku() {
    }

    /**
     * The fragmentManager argument is not used; only a log line is written.
     */
    override fun onFragmentManagerUnavailable(fragmentManager: FragmentManager) {
        AppLogger.e("Manager it is not available on this")
    }

    override fun onContextUnavailable(context: Context) {
        AppLogger.e("Manager it is not available")
    }


}
