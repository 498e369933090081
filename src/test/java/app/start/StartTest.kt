package app.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import java.io.File
import launcher.HostRunner
import launcher.StandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import school.SchoolServer

/** The program's start: the Application builds the DI graph, MainActivity injects and shows its first screen. */
@RunWith(HostRunner::class)
class StartTest {
    private val server = SchoolServer(File("../stubs/server/sample-data.json")).start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun appStartsIntoMainActivityWithItsNavigationHost() {
        StandIn.pointAppAt(server)
        assertTrue(RuntimeEnvironment.getApplication() is BlackHatApplication)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertNotNull(host.navController.currentDestination)
        assertTrue(!activity.isFinishing)
        assertTrue(texts(activity.window.decorView).any { it.isNotBlank() })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
