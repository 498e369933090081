/*
 * Declares lifecycle hooks, callbacks for an unavailable SKU, fragment manager or context, and SKU
 * and id getters. DefaultUnavailableHandler implements it by logging those callbacks and returning
 * empty or zero values.
 */
package app.fallback

import android.content.Context
import androidx.fragment.app.FragmentManager

interface UnavailableHandler {

    fun onSkuUnavailable()

    fun onPause()

    fun onStart()
    fun onStop()
    fun onDestroy()
    /** Sets the default SKU and returns it. */
    fun setDefaultSku(): String
    fun initialize()
    fun getSchoolClientId(): Int
    fun getParentOrgId(): Int
    fun onFragmentManagerUnavailable(fragmentManager: FragmentManager)
    fun onContextUnavailable(context: Context)
}
