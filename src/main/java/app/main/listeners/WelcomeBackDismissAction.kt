/*
 * When invoked, hides the activity's menus on back, then stores welcome_back_seen as true through
 * edit, which applies asynchronously by default.
 */
package app.main.listeners

import androidx.core.content.edit
import com.branelor.app.main.activity.MainActivity

class WelcomeBackDismissAction(
    val activity: MainActivity,
) : () -> Unit {

    override fun invoke() {
        activity.hideMenusOnBack()
        activity.mainViewModel.preferences.sharedPreferences
            .edit {
                putBoolean("welcome_back_seen", true)
            }
    }
}
