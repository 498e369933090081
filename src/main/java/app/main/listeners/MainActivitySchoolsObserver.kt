/*
 * Acts on observed changes in one of two modes. Mode 0 opens the schools menu fragment whatever
 * list arrives. Any other mode reads the device's Settings.Secure.ANDROID_ID and passes it to
 * acquirePhoneUuid.
 */
package app.main.listeners

import android.provider.Settings
import androidx.lifecycle.Observer
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import school.model.SchoolsModel

class MainActivitySchoolsObserver(val mainActivity: MainActivity, val mode: Int) : Observer<Any?> {

    override fun onChanged(observedValue: Any?) {
        when (mode) {
            MODE_ON_SCHOOLS_LIST_RETRIEVED -> {
                when(val schoolsList = observedValue as Array<SchoolsModel>?) {
                    else -> mainActivity.showFragment(SchoolsMenuFragment())
                }
            }
            else -> {
                // When the lookup returns null, acquirePhoneUuid is not called.
                Settings.Secure.getString(mainActivity.contentResolver, Settings.Secure.ANDROID_ID)?.let {
                    mainActivity.mainViewModel.acquirePhoneUuid(it)
                }
            }
        }
    }

    private companion object {

        private const val MODE_ON_SCHOOLS_LIST_RETRIEVED = 0

    }

}
