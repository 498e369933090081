/*
 * Drives the schools menu, the sections menu and the settings screen from launch, checking screen
 * text lines, dialog contents, the requests the server recorded and the navigation destination.
 * Where a test needs other data, it changes app.server before launch, and deviceApp launches with
 * a push token so the phone is registered. The private AppDriver extensions at the end read and
 * tap list rows and the views of the dialogs showing. openSettings goes through the sections
 * menu's action button and returns the MainActivity, and most tests here start from it.
 */
package app.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import com.branelor.sciotovalleyoh.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import launcher.AppDriver
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import school.SchoolServer

/**
 * The schools menu (the bar's subtitle), the sections menu (the bar's title) and the settings screen
 * its button opens, from the app's start on the sample data: the start shows the middle school; only
 * the high school is subscribed ("my schools") at first.
 */
@RunWith(HostRunner::class)
class SchoolsJobsTest {
    /**
     * The exact texts the rows and sheets show, which the assertions match.
     */
    private val hs = "Scioto Valley High School"
    private val ms = "Scioto Valley Middle School"

    @Test
    fun schoolsMenuSwitchesBetweenMySchoolsAndAllSchools() = AppDriver().use { app ->
        app.launch()
        // The subtitle opens the schools menu, which first lists only the subscribed schools.
        assertTrue(app.tap("main_subtitle"))
        assertEquals(listOf(hs), app.rows("rv_schools_menu_fragment"))
        assertTrue(app.tap("\"See all schools\""))
        // All schools are listed with ms before hs.
        assertEquals(listOf(ms, hs), app.rows("rv_schools_menu_fragment"))
        assertTrue(app.tap("\"Tap Schools to customize\""))
        assertEquals(listOf(hs), app.rows("rv_schools_menu_fragment"))
    }

    @Test
    fun subscribeAndUnsubscribeSchoolsButNeverTheLastOne() = AppDriver().use { app ->
        app.launch()
        app.tap("main_subtitle")
        assertTrue(app.tap("ib_schools_menu_subscribe"))
        // The first-run instructions cover the sheet and are closed before its rows are tapped.
        assertTrue(app.tap("b_cancel")) // the first-run instructions
        app.tapInSheet(ms)
        // checkBoxes lists every checkbox in the showing dialogs in order, ms then hs; checking ms
        // gives two checked boxes.
        assertEquals(listOf(true, true), app.checkBoxes())
        app.tapInSheet(hs)
        // Unchecking hs leaves ms as the only subscribed school.
        assertEquals(listOf(true, false), app.checkBoxes())
        // the last subscribed school stays subscribed
        app.tapInSheet(ms)
        // Unchecking ms now would leave no school, so the tap changes nothing.
        assertEquals(listOf(true, false), app.checkBoxes())
        assertTrue(app.tap("menuDoneButton"))
        // Done applies the choice, and the menu lists only ms.
        assertEquals(listOf(ms), app.rows("rv_schools_menu_fragment"))
    }

    @Test
    fun sectionRowsOpenWhereOpenSectionRoutesThem() = AppDriver().use { app ->
        // a section of a kind the app does not offer is listed too
        val social = JsonObject().apply {
            // A section whose only feature is social_media, a kind with no screen of its own, with
            // no filters.
            addProperty("id", 1099); addProperty("name", "Social Media"); addProperty("position", 99)
            add("features", JsonArray().apply { add("social_media") }); add("section_filters", JsonArray())
        }
        // Added to school 101's custom_sections before launch, so the sections menu lists it.
        app.server.school("101")!!.getAsJsonArray("custom_sections").add(social)
        app.launch()
        app.tap("main_subtitle")
        app.tap("\"$hs\"")
        val main = app.activity as MainActivity
        // the school opens its News first
        app.until { main.navController.currentDestination?.id == R.id.newsFragment && "[main_subtitle] $hs" in app.screen() }
        app.idle()
        val routes = listOf("Home" to R.id.homeFragment, "Staff" to R.id.staffFragment, "Notifications" to R.id.notificationsFragment,
            "Documents" to R.id.documentsFragment, "About Us" to R.id.pagesFragment, "Live Feed" to R.id.liveFeedFragment)
        // Each pair is a menu row and the destination it must reach; the row name is also the
        // assertion's message.
        for ((name, destination) in routes) {
            assertTrue(app.tap("main_title"))
            app.tapRow("sections_recycler_view", name)
            assertEquals(name, destination, main.navController.currentDestination?.id)
        }
        // the rule for any other kind: a message, then home
        app.tap("main_title")
        // Live Feed is opened first, so reaching home afterwards shows the unsupported row moved
        // the app there rather than leaving it where it was.
        app.tapRow("sections_recycler_view", "Live Feed")
        app.tap("main_title")
        app.tapRow("sections_recycler_view", "Social Media")
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
        // The message is matched at the end of a screen line, whatever view id prefixes it.
        assertTrue(app.screen().any { it.endsWith(main.getString(R.string.section_not_supported)) })
    }

    @Test
    fun settingsOpenFromTheSectionsMenuWithTheSchoolAndTheAppVersion() = AppDriver().use { app ->
        app.launch().openSettings(dismissInstructions = false)
        // One screen snapshot serves all four checks.
        val shown = app.screen()
        assertTrue(shown.contains("[tv_title] Configure your settings"))
        assertTrue(shown.contains("[tv_user_school] $ms"))
        // With one subscribed school the count reads in the singular.
        assertTrue(shown.contains("[tv_my_organizations_count] 1 school"))
        assertTrue(shown.contains("Version 3.20.0"))
        app.tap("b_cancel")
        // After b_cancel the settings title is no longer on screen.
        assertFalse(app.screen().contains("[tv_title] Configure your settings"))
    }

    @Test
    fun theChosenLanguageGoesWithTheSchoolsRequests() = AppDriver().use { app ->
        app.launch().openSettings()
        assertTrue(app.tap("\"Default language\""))
        app.tapInSheet("Español")
        // Done confirms Spanish; the settings row then shows the chosen language.
        app.tapInSheet("Done")
        assertTrue(app.screen().contains("Español"))
        app.back()
        app.tap("main_title")
        app.tapRow("sections_recycler_view", "Live Feed")
        // last picks the newest Live Feed request, so one sent before the change cannot pass; it
        // must end with the locale parameter.
        assertTrue(app.server.received.last { "live_feeds.json" in it }.endsWith("&locale=es"))
    }

    @Test
    fun mySchoolsAndTheDefaultSchoolAreChosenInSettings() = AppDriver().use { app ->
        app.launch().openSettings()
        assertTrue(app.tap("tv_my_organizations_count"))
        app.tapInSheet(ms)
        app.tapInSheet("Done")
        // Adding ms makes two subscribed schools, and the count turns plural.
        assertTrue(app.screen().contains("[tv_my_organizations_count] 2 schools"))

        assertTrue(app.tap("\"Default school\""))
        app.tapInSheet(hs)
        app.tapInSheet("Done")
        // The default school becomes hs, and the settings row shows it.
        assertTrue(app.screen().contains("[tv_user_school] $hs"))
        app.back()
        app.tap("main_subtitle")
        // Both schools are now subscribed, listed ms first.
        assertEquals(listOf(ms, hs), app.rows("rv_schools_menu_fragment"))
    }

    @Test
    fun pushGroupsAreToggledForTheRegisteredDevice() = deviceApp().use { app ->
        // the start registered the phone and subscribed it to the first school's first group
        val device = app.server.received.count { it.startsWith("POST /api/v1/devices.json?sku=") }
        // At least one device registration was posted during the start.
        assertTrue(device > 0)
        // deviceGroups maps a device id to the names of its groups: device 1 starts with only the
        // group named like hs.
        assertEquals(mapOf(1L to setOf(hs)), app.server.deviceGroups)
        app.openSettings()
        assertTrue(app.tap("\"Push notifications\""))
        app.tapInSheet("Tigers Athletics")
        app.tapInSheet("Middle School PTO")
        app.tapInSheet("Done")
        // Both chosen groups join the one device 1 already had.
        assertEquals(setOf(hs, "Tigers Athletics", "Middle School PTO"), app.server.deviceGroups[1L])
        assertTrue(app.screen().contains("[tv_push_groups_count] 3 notification groups selected"))

        app.tap("\"Push notifications\"")
        app.tapInSheet("Tigers Athletics")
        app.tapInSheet("Done")
        // Turning a group off sends a DELETE carrying the device id and token in its query.
        assertTrue(app.server.received.contains("DELETE /api/v1/groups/13.json?device_id=1&token=svms-token"))
        assertEquals(setOf(hs, "Middle School PTO"), app.server.deviceGroups[1L])
    }

    @Test
    fun aToggleForADeviceTheServerLostRegistersItAgainAndSendsItsGroupsAgain() = deviceApp().use { app ->
        app.openSettings()
        app.tap("\"Push notifications\"")
        app.tapInSheet("Tigers Athletics")
        // the server loses the device (the settings screen registered it again when it opened)
        (SchoolServer::class.java.getDeclaredField("devices").apply { isAccessible = true }.get(app.server) as JsonArray)
            .remove(0)
        app.server.deviceGroups.clear()
        app.tapInSheet("Done")
        app.idle(10)
        // the toggle's 404 re-registers the device and sends its earlier groups again, and the
        // group just chosen with them
        val calls = app.server.received.filter { "devices" in it || "groups.json" in it }
        // Of the last five device or group calls, the first two are the group POST that failed and
        // then the device POST that registers the phone again; queries are cut off before
        // comparing.
        assertEquals(listOf("POST /api/v1/groups.json", "POST /api/v1/devices.json"), calls.takeLast(5).take(2).map { it.substringBefore('?') })
        // After the resend, device 1 holds its earlier group and the one just chosen.
        assertEquals(setOf(hs, "Tigers Athletics"), app.server.deviceGroups[1L])
    }

    @Test
    fun aSchoolWithoutGroupsListsNone() = AppDriver().use { app ->
        app.server.data.add("groups", JsonArray())
        app.launch().openSettings()
        assertTrue(app.tap("\"Push notifications\""))
        // With Done filtered out, the sheet's title is its only text.
        assertEquals(listOf("Push notifications"), app.dialogTexts().filter { it != "Done" })
        assertTrue(app.screen().contains("[tv_push_groups_count] 0 notification groups selected"))
    }

    @Test
    fun blockedNotificationsAskForThePermissionThenOpenThePhoneSettings() = AppDriver().use { app ->
        app.launch()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are turned off for the app before settings open.
        shadowOf(manager).setNotificationsEnabled(false)
        app.openSettings()
        app.tap("\"Push notifications\"")
        app.tapInSheet("Open phone settings")
        // The first press asks for POST_NOTIFICATIONS.
        assertTrue(shadowOf(app.activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        // asked once already: the phone's settings of the app
        app.tap("\"Push notifications\"")
        app.tapInSheet("Open phone settings")
        // A second press opens the app's details page in the phone settings, addressed by a
        // package URI.
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:${app.activity.packageName}", intent.dataString)
    }

    @Test
    fun termsAndPrivacyOpenInTheWebView() = AppDriver().use { app ->
        val main = app.launch().openSettings()
        assertTrue(app.tap("\"Terms of use\""))
        assertEquals(R.id.webViewFragment, main.navController.currentDestination?.id)
        // The url argument is the terms string resource.
        assertEquals(main.getString(R.string.terms_of_use_url), main.navController.currentBackStackEntry!!.arguments!!.getString("url"))
        app.back()
        assertTrue(app.tap("\"Privacy policy\""))
        assertEquals(main.getString(R.string.privacy_policy_url), main.navController.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun logOutEndsTheSessionAndStartsTheAppAnew() = AppDriver().use { app ->
        app.launch()
        // Signing in leaves another screen showing, and main is kept to check the old activity
        // later.
        val main = app.signInToRooms()
        assertTrue(app.tap("main_switch")) // back to the school app, whose sections menu has the settings
        app.openSettings()
        assertTrue(app.tap("\"Log out\""))
        app.tapInSheet("Log out")
        app.idle()
        // Logging out finishes the old activity, and a new MainActivity takes its place.
        assertTrue(main.isFinishing && app.activity is MainActivity && app.activity !== main)
        // The new start carries exactly CLEAR_TASK and NEW_TASK, so no earlier screen stays behind
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, app.activity.intent.flags)
        // The stored token is emptied and the auth state becomes an error.
        assertEquals("", main.mainViewModel.loginRepository.getToken())
        assertTrue(main.mainViewModel.loginRepository.authState.value is app.common.UiState.Error)
    }

    /** The app started on a phone with an id, which then gets its push token from Firebase. */
    private fun deviceApp(): AppDriver = AppDriver().launch(pushToken = "push-token-1")
}

/** Opens the settings from the sections menu's button; the first-run instructions closed when asked. */
private fun AppDriver.openSettings(dismissInstructions: Boolean = true): MainActivity {
    // The title opens the sections menu, whose action button leads to settings; the destination
    // check fails the test if settings did not open.
    assertTrue(tap("main_title"))
    assertTrue(tap("action_button"))
    val main = activity as MainActivity
    assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
    // b_cancel closes the first-run instructions shown over settings.
    if (dismissInstructions) tap("b_cancel")
    return main
}

/** The texts of list [id]'s rows. */
private fun AppDriver.rows(id: String): List<String> =
    visible(byId(id)!!).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()

/** Taps list [id]'s row [text], scrolled to when it is below the rows shown. */
private fun AppDriver.tapRow(id: String, text: String) {
    // If the row is not among the visible views, the list scrolls to its last item once and idles,
    // and the row is looked up again; the !! fails the test if it is still absent.
    val list = byId(id) as androidx.recyclerview.widget.RecyclerView
    fun row() = visible(list).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
    if (row() == null) list.scrollToPosition(list.adapter!!.itemCount - 1).also { idle() }
    click(row()!!)
}

/**
 * Walks the decor views of every dialog still showing, the newest first because the list is
 * reversed.
 */
private fun AppDriver.dialogViews(): Sequence<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }
    .mapNotNull { it.window?.decorView }.reversed().asSequence().flatMap { visible(it) }

private fun AppDriver.dialogTexts() = dialogViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()

/**
 * Checked states in the same topmost-first order.
 */
private fun AppDriver.checkBoxes() = dialogViews().filterIsInstance<android.widget.CheckBox>().map { it.isChecked }.toList()

/** Taps the text in the dialogs and sheets showing (the topmost first; a button before a label). */
private fun AppDriver.tapInSheet(text: String) {
    // A Button with the text wins over a label with the same text, so a sheet's Done button is
    // pressed rather than a heading; first() fails when nothing matches.
    val matches = dialogViews().filterIsInstance<TextView>().filter { it.text.toString() == text }.toList()
    click(matches.firstOrNull { it is Button } ?: matches.first())
}
