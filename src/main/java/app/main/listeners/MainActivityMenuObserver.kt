/*
 * Shows a menu fragment in the main activity each time the observed value changes, ignoring the
 * value itself: mode 0 opens the classes menu and any other mode opens the sections menu.
 */
package app.main.listeners

import androidx.lifecycle.Observer
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment

class MainActivityMenuObserver(val mainActivity: MainActivity, val mode: Int) : Observer<Any?> {

    override fun onChanged(observedValue: Any?) {
        when (mode) {
            MODE_ON_CLASS_LIST_RETRIEVED -> mainActivity.showFragment(ClassesMenuFragment())
            else -> mainActivity.showFragment(SectionsMenuFragment())
        }
    }

    private companion object {

        private const val MODE_ON_CLASS_LIST_RETRIEVED = 0

    }

}
