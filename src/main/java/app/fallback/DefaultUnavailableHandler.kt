package app.fallback

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.logging.AppLogger

/**
 * Fallback that only logs on the unavailable callbacks; lifecycle calls and initialize do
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

    /**
     * No manager means no SKU and no ids: the SKU is empty and both ids are 0.
     */
    override fun setDefaultSku(): String = ""

    override fun initialize() {
    }

    override fun getSchoolClientId(): Int = 0

    override fun getParentOrgId(): Int = 0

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
