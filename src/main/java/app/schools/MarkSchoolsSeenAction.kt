/*
 * Sets the boolean preference "select_your_schools_seen" to true through the dialog view model's
 * shared preferences when invoked as a no-argument function.
 */
package app.schools

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment

class MarkSchoolsSeenAction(
    private val schoolsDialog: SelectSchoolsDialogFragment
) : () -> Unit {

    override fun invoke() {

        val editor = schoolsDialog.selectSchoolsViewModel
            .sharedPreferencesManager.sharedPreferences.edit()
        editor.putBoolean("select_your_schools_seen", true)
        editor.apply()
    }

}
