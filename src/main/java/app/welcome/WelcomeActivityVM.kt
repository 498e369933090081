package app.welcome

import com.branelor.app.main.activity.MainActivity

/**
 * The activity the app starts (and restarts after a logout) with: MainActivity, the launcher, which
 * opens the login when no session is kept.
 */
typealias WelcomeActivityVM = MainActivity
