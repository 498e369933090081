package app.jobs

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import launcher.AppDriver
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import school.SchoolServer

/** The app started on the sample data; requests whose path [fails] fail with a server error. */
internal fun startApp(fails: (String) -> Boolean = { false }): AppDriver = AppDriver().also { app ->
    val server = SchoolServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(app.server) as MockWebServer
    val answer = server.dispatcher
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) =
            if (fails(request.path.orEmpty())) MockResponse().setResponseCode(500) else answer.dispatch(request)
    }
}.launch()

/** Opens section [name] of the high school from the menus (openFromMenu), then runs the main looper a second. */
internal fun AppDriver.openSection(name: String): MainActivity {
    openFromMenu(name, HIGH_SCHOOL)
    until(1000)
    return activity as MainActivity
}

/**
 * A tap and the back key as AppDriver's, with the main looper run as [until] does (the screens that
 * load a list when tapped).
 */
internal fun AppDriver.click(view: View) {
    (clickable(view) ?: view).performClick()
    until(1000)
}

internal fun AppDriver.pressBack() {
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    until(300)
}

/**
 * Runs the app until [done] holds (the stand-in's answers have landed and shown), at most [ms]. The
 * main looper runs every few milliseconds, as a device's does: with longer pauses a list's load state
 * (posted before the answer) and its items arrive in one turn, and the screens' empty views, which
 * read the adapter when the state comes, show over loaded lists.
 */
internal fun AppDriver.until(ms: Long = 5000, done: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return done()
}

/** The screen shown in the navigation host. */
internal fun AppDriver.shown(): Fragment = (activity as MainActivity).supportFragmentManager
    .findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.last()

/** The latest dialog's (bottom sheet's) window. */
internal fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

internal fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
