package app.fallback

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Callbacks for when a manager, fragment manager or context cannot be used, plus lifecycle hooks
 * the implementer may ignore.
 */
interface UnavailableHandler {

    fun onSkuUnavailable()

    fun onPause()

    fun onStart()
    fun onStop()
    fun onDestroy()
    fun setDefaultSku()
    fun onFragmentManagerUnavailable(fragmentManager: FragmentManager)
    fun onContextUnavailable(context: Context)
}
