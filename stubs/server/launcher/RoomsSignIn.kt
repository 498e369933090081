package launcher

/*
 * The rooms side's way in, for the tests of the rooms screens: the Media/Rooms switch on the main
 * bar (it shows for the district's subscription with rooms) opens the login, the user's email and
 * password are typed and signed in, and the terms of use are accepted when the user still has them
 * pending. The classes of the data file load, the first becomes the current class and the rooms
 * graph opens on its stream; the main bar is in rooms mode (its title opens the classes menu, its
 * subtitle the class section menu).
 */

import com.branelor.app.main.activity.MainActivity

/** The sample data's users: a guardian of two wards (terms pending) and a student. */
const val GUARDIAN = "parent@svhs.example"
const val STUDENT = "ivy.whitfield@students.svhs.example"

fun AppDriver.signInToRooms(email: String = STUDENT, password: String = "sample-password"): MainActivity {
    val main = activity as MainActivity
    check(tap("main_switch")) { "the Media/Rooms switch does not show" }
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
