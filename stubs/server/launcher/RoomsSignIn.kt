package launcher

/*
 * The rooms side's way in, for the tests of the rooms screens: the login screen as the code routes
 * to it (MainActivity.openClassSection(LOGIN)), the user's email and password typed and signed in,
 * and the terms of use accepted when the user still has them pending. The classes of the data file
 * load and the first becomes the current class.
 */

import app.classes.model.SectionType
import com.branelor.app.main.activity.MainActivity

/** The sample data's users: a guardian of two wards (terms pending) and a student. */
const val GUARDIAN = "parent@svhs.example"
const val STUDENT = "ivy.whitfield@students.svhs.example"

fun AppDriver.signInToRooms(email: String = STUDENT, password: String = "sample-password"): MainActivity {
    val main = activity as MainActivity
    main.openClassSection(SectionType.LOGIN)
    idle()
    type("et_username", email)
    type("et_password", password)
    tap("btn_sign_in")
    idle(10)
    if (main.navController.currentDestination?.id == com.branelor.sciotovalleyoh.R.id.termsOfUseFragment) {
        tap("btn_close")
        idle(10)
    }
    return main
}
