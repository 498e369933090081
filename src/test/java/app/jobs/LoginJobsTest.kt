package app.jobs

import app.classes.model.SectionType
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import launcher.AppDriver
import launcher.GUARDIAN
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Issue 24: login and terms of use, from MainActivity's routing call to the classes of the rooms. */
@RunWith(HostRunner::class)
class LoginJobsTest {
    @Test
    fun guardianLogsInAcceptsTheTermsAndGetsTheWardsClasses() = AppDriver().use { d ->
        d.launch()
        val main = d.activity as MainActivity
        main.openClassSection(SectionType.LOGIN)
        d.idle()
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
        main.openClassSection(SectionType.LOGIN)
        d.idle()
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
}
