/*
 * Robolectric checks of Feature. fromRoute maps route names to their entries and falls back to
 * DEFAULT for unknown ones, and every entry other than DEFAULT has an icon that resolves to a
 * drawable of the app. Running under a plain Application keeps the app's own start-up out of these
 * tests.
 */
package app.feature

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureTest {
    @Test
    fun routesMapToTheirFeatureAndUnknownOnesToDefault() {
        assertEquals(Feature.STAFF, Feature.fromRoute("faculty"))
        assertEquals(Feature.ATHLETICS, Feature.fromRoute("scores_schedules"))
        // the empty route is SETTINGS's, declared before DEFAULT
        assertEquals(Feature.SETTINGS, Feature.fromRoute(""))
        // An unknown route falls back to DEFAULT instead of throwing.
        assertEquals(Feature.DEFAULT, Feature.fromRoute("no_such_section"))
    }

    @Test
    fun eachFeatureIconIsAResourceOfTheApp() {
        val context = RuntimeEnvironment.getApplication()
        // DEFAULT is left out of the check. The entry's name is the failure message, so a missing
        // icon names its feature.
        Feature.entries.filter { it != Feature.DEFAULT }.forEach {
            assertNotNull(it.name, context.getDrawable(it.iconResId))
        }
    }
}
