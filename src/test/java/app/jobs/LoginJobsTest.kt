package app.jobs

import android.webkit.WebView
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import launcher.AppDriver
import launcher.GUARDIAN
import launcher.HostRunner
import launcher.STUDENT
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Login and terms of use, from the main bar's Media/Rooms switch to the classes of the rooms. */
@RunWith(HostRunner::class)
class LoginJobsTest {
    @Test
    fun guardianLogsInAcceptsTheTermsAndGetsTheWardsClasses() = AppDriver().use { d ->
        d.launch()
        val main = d.activity as MainActivity
        d.tap("main_switch")
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
        d.type("et_username", GUARDIAN)
        d.type("et_password", "sample-password")
        d.tap("btn_sign_in")
        d.idle(10)

        // the guardian has the terms pending: they show, the classes wait for them
        assertEquals(R.id.termsOfUseFragment, main.navController.currentDestination?.id)
        val classes = main.mainViewModel.classesRepository
        assertTrue(classes.classList.value.isEmpty())
        d.tap("btn_close")
        d.idle(10)

        assertFalse(d.server.data.getAsJsonArray("users")[0].asJsonObject["pending_terms_of_use"].asBoolean)
        // the first ward's published classes, the first of them current with its settings
        assertEquals(listOf("Biology 1", "World History"), classes.classList.value.map { it.className })
        val current = classes.selectedClass.value.content
        assertEquals("urn:branelor:lms:class:7101", current.id)
        assertTrue(current.settings.isBehaviorEnabled && current.settings.isClassworkEnabled)
        // the client settings point the chat and badges at the stand-in
        assertEquals(d.server.baseUrl, app.common.SecurePreferences(main.application).getString("chat_url", null))
    }

    @Test
    fun aRefusedPasswordShowsTheMessageAndDecliningTheTermsReturnsToLogin() = AppDriver().use { d ->
        d.launch()
        val main = d.activity as MainActivity
        d.tap("main_switch")
        d.type("et_username", GUARDIAN)
        d.type("et_password", "not-the-password")
        d.tap("btn_sign_in")
        d.idle(10)
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
        assertTrue(d.screen().any { it.startsWith("[text_status] ") && it.length > "[text_status] ".length })
        assertFalse(main.mainViewModel.isSignedIn.value)

        // the right password, then back on the terms declines them: on the login again, terms still pending
        d.type("et_password", "sample-password")
        d.tap("btn_sign_in")
        d.idle(10)
        assertEquals(R.id.termsOfUseFragment, main.navController.currentDestination?.id)
        d.back()
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
        assertTrue(d.server.data.getAsJsonArray("users")[0].asJsonObject["pending_terms_of_use"].asBoolean)
    }

    @Test
    fun theRoomsSwitchOpensTheLoginThenTheClassRooms() = AppDriver().use { d ->
        d.launch()
        val main = d.activity as MainActivity
        // the district's subscription has rooms: the switch shows, and opens the login
        assertTrue(d.tap("main_switch"))
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
        d.type("et_username", STUDENT)
        d.type("et_password", "sample-password")
        d.tap("btn_sign_in")
        d.idle(10)
        // signed in: the rooms graph, on the first class's stream; the main bar in rooms mode
        assertEquals(R.id.streams_fragment, main.navController.currentDestination?.id)
        assertEquals(listOf("Biology 1", "World History"), main.mainViewModel.classesRepository.classList.value.map { it.className })
        assertTrue(d.screen().contains("[main_title] Classes"))
        // the switch, labelled with the app's name (the middle school names none), takes the user
        // back to the school and again to the classes, and stays there all the while
        assertEquals("Scioto Valley", main.binding.switchView.binding.titleView.text.toString())
        assertTrue(d.tap("main_switch"))
        assertTrue(d.screen().contains("[main_title] Menu"))
        assertTrue(d.tap("main_switch"))
        assertTrue(d.screen().contains("[main_title] Classes"))
        assertEquals(R.id.streams_fragment, main.navController.currentDestination?.id)
    }

    @Test
    fun resetPasswordOpensTheSignInServicesPage() = AppDriver().use { d ->
        d.launch()
        val main = d.activity as MainActivity
        d.tap("main_switch")
        d.tap("btn_forgot_password")
        d.type("et_email", STUDENT)
        d.tap("btn_reset_password")
        assertEquals(R.id.forgotPasswordFragment, main.navController.currentDestination?.id)
        assertEquals("${d.server.baseUrl}users/password/new", shadowOf(d.byId("wv_reset_password") as WebView).lastLoadedUrl)
    }

    @Test
    fun socialSignInShowsTheProvidersPageAndSignsInWithItsTokens() = AppDriver().use { d ->
        d.launch()
        val main = d.activity as MainActivity
        d.tap("main_switch")
        d.tap("cv_google")
        val web = d.byId("wv_social_login") as WebView
        val page = shadowOf(web).lastLoadedUrl
        assertEquals("${d.server.baseUrl}users/auth/google_oauth2_app", page)

        // the page loads as on a device (Robolectric's web view loads none): the stand-in's sign-in
        // ends on its callback with the tokens, which the screen's web view client reads
        val landed = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().use { it.request.url.toString() }
        val login = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.webViewClient.onPageFinished(web, landed)
        d.idle(10)
        assertTrue(main.mainViewModel.isSignedIn.value)
        assertEquals(R.id.streams_fragment, main.navController.currentDestination?.id)
        assertEquals("502", main.mainViewModel.roomsUserId)
    }
}
