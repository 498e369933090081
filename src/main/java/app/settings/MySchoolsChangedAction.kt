/*
 * Callback for an updated school list. It runs SetMySchoolsSuspendFunction in the view model's
 * coroutine scope, so the work follows the view model's lifetime rather than the fragment's.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.feature.NamedEntity
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class MySchoolsChangedAction(private val fragment: SettingsFragment) :
    (List<NamedEntity>) -> Unit {

    override fun invoke(updatedList: List<NamedEntity>) {
        with(fragment) {
            with(settingsViewModel) {
                viewModelScope.launch {
                    // this@with is the settingsViewModel receiver, not the launched coroutine's
                    // scope.
                    SetMySchoolsSuspendFunction(
                        this@with,
                        updatedList
                    ).invoke()
                }
            }
        }
    }
}
