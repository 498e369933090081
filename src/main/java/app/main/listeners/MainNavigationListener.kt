/*
 * Keeps the main activity's chrome in step with navigation: on every destination change it runs
 * three checks in a fixed order. It sets the bottom container's visibility, sends the view model a
 * tab action, and pops a fragment when the settings screen is reached.
 */
package app.main.listeners

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R

class MainNavigationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        fragmentBottomTabVisibility(destination)
        openHomepageOrMediaTab(destination)
        popFragmentIfSettings(destination)
    }

    private fun fragmentBottomTabVisibility(destination: NavDestination) {
        // Shown only for destinations whose id is in the activity's allFragmentIds; any other
        // destination hides it with GONE, so it takes no layout space.
        activity.binding.container.visibility = if (activity.allFragmentIds.contains(destination.id)) View.VISIBLE else View.GONE
    }

    private fun openHomepageOrMediaTab(destination: NavDestination) {
        // Every destination except the login one sends the open-media action, so this fires on
        // each navigation, not only on tab changes.
        if(destination.id == R.id.loginFragment){
            activity.mainViewModel.sendUiAction(MainViewModel.UiAction.UiActionOpenMessages)
        } else {
            activity.mainViewModel.sendUiAction(MainViewModel.UiAction.UiActionOpenMedia)
        }
    }

    private fun popFragmentIfSettings(destination: NavDestination) {
        if (destination.id == R.id.settingsFragment) {
            activity.popFragmentIfPresent()
        }
    }
}
