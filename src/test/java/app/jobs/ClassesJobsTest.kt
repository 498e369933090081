package app.jobs

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.classes.model.SectionType
import com.branelor.app.classes_menu.ClassesMenuFragment
import com.branelor.app.classes_menu.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.class_section_menu.PririLorFragment
import com.branelor.sciotovalleyoh.R
import launcher.AppDriver
import launcher.GUARDIAN
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import school.pushBadge

/** The classes menu, the ward selector, the class section menu and its badges. */
@RunWith(HostRunner::class)
class ClassesJobsTest {
    /** The texts of the class section menu's rows, in order. */
    private fun AppDriver.sectionMenuTexts() = visible(activity.let { it as androidx.fragment.app.FragmentActivity }
        .supportFragmentManager.fragments.filterIsInstance<PririLorFragment>().single().requireView())
        .filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()

    @Test
    fun guardianPicksAClassThenChangesTheWard() = AppDriver().use { d ->
        d.launch()
        val main = d.signInToRooms(GUARDIAN)
        val classes = main.mainViewModel.classesRepository
        d.tap("main_title")
        assertTrue(d.screen().containsAll(listOf("[btn_change_ward] Ivy Whitfield", "[itemTitle] Biology 1", "[itemTitle] World History")))
        d.tap("\"World History\"")
        assertEquals("urn:branelor:lms:class:7102", classes.selectedClass.value.content.id)
        assertTrue(main.supportFragmentManager.fragments.none { it is ClassesMenuFragment })

        d.tap("main_title")
        d.tap("btn_change_ward")
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<WardSelectorBottomSheetDialog>().single()
        val rows = d.visible(sheet.requireDialog().window!!.decorView).filterIsInstance<TextView>().toList()
        assertEquals(listOf("Ivy Whitfield", "Milo Whitfield"), rows.filter { it.id != R.id.tv_title }.map { it.text.toString() })
        var row: View? = rows.first { it.text == "Milo Whitfield" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        d.idle(10)
        // Milo's classes (loaded at login under his id), the first current
        assertEquals(listOf("World History", "Art 3"), classes.classList.value.map { it.className })
        assertEquals("urn:branelor:lms:class:7102", classes.selectedClass.value.content.id)
        assertEquals("urn:branelor:global:sso:user:503", classes.interceptor.wardId)
    }

    @Test
    fun classSectionMenuShowsTheSectionsWithTheirBadges() = AppDriver().use { d ->
        d.launch()
        val main = d.signInToRooms(GUARDIAN)
        // (the activity's call: after the terms the main bar's subtitle can stay hidden, see the notes)
        main.showFragment(PririLorFragment())
        d.idle()
        // Biology 1 has every section; the guardian's unread counts come from the GraphQL query
        // (the stream's count races with its reset by the stream screen open under the menu)
        val rows = d.sectionMenuTexts()
        assertEquals(listOf("Stream", "Behavior", "Classwork", "Materials", "Messages", "Class info"), rows.filter { it.toIntOrNull() == null })
        assertEquals(listOf("2", "1"), listOf(rows[rows.indexOf("Classwork") + 1], rows[rows.indexOf("Messages") + 1]))

        // a realtime update replaces the count; picking the section selects its tab and closes the menu
        d.server.pushBadge("501", "urn:branelor:lms:class:7101", "messages", 5)
        d.idle()
        assertTrue(d.sectionMenuTexts().contains("5"))
        d.tap("\"Messages\"")
        assertEquals(SectionType.MESSAGES, main.mainViewModel.classesRepository.selectedTab.value.type)
        assertTrue(main.supportFragmentManager.fragments.none { it is PririLorFragment })

        // opening a section resets its badge (the sections' call): kept by the service and pushed back
        main.badgesNotifier.resetBadge("urn:branelor:lms:class:7101", "messages", main.lifecycleScope)
        d.idle()
        assertEquals(0, d.server.data.getAsJsonObject("badges").getAsJsonObject("501")
            .getAsJsonObject("urn:branelor:lms:class:7101")["messages"].asInt)
        assertEquals(0, main.badgesNotifier.badges.value.first { it.classId.endsWith(":7101") && it.badgeType.name == "MESSAGES" }.count)
    }

    @Test
    fun homeLeavesTheClassRooms() = AppDriver().use { d ->
        d.launch()
        val main = d.signInToRooms(GUARDIAN)
        d.tap("main_title")
        d.tap("fab_home")
        assertEquals("", main.mainViewModel.classesRepository.classState.value.content.id)
        assertTrue(main.supportFragmentManager.fragments.none { it is ClassesMenuFragment })
    }

    @Test
    fun studentOpensAClassSectionFromTheMenuByTap() = AppDriver().use { d ->
        d.launch()
        val main = d.signInToRooms()
        d.tap("main_subtitle")
        // the student's unread counts, asked once whoami gave its user id
        val rows = d.sectionMenuTexts()
        assertEquals(listOf("Stream", "Behavior", "Classwork", "Materials", "Messages", "Class info"), rows.filter { it.toIntOrNull() == null })
        assertEquals("1", rows[rows.indexOf("Classwork") + 1])
        d.tap("\"Class info\"")
        assertEquals(R.id.classInfoFragment, main.navController.currentDestination?.id)
        assertTrue(d.screen().containsAll(listOf("[tv_title] Class info", "Biology 1", "Elena Morales")))
        assertTrue(main.supportFragmentManager.fragments.none { it is PririLorFragment })
    }
}
