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

/** Issue 25: the classes menu, the ward selector, the class section menu and its badges. */
@RunWith(HostRunner::class)
class ClassesJobsTest {
    /** The guardian signed in, on a class screen (the terms screen stays under it, see the notes). */
    private fun AppDriver.guardianInClass() = signInToRooms(GUARDIAN).also {
        it.openClassSection(SectionType.CLASS_INFO)
        idle()
    }

    @Test
    fun guardianPicksAClassThenChangesTheWard() = AppDriver().use { d ->
        d.launch()
        val main = d.guardianInClass()
        val classes = main.mainViewModel.classesRepository
        main.showFragment(ClassesMenuFragment())
        d.idle()
        assertTrue(d.screen().containsAll(listOf("[btn_change_ward] Ivy Whitfield", "[itemTitle] Biology 1", "[itemTitle] World History")))
        d.tap("\"World History\"")
        assertEquals("urn:branelor:lms:class:7102", classes.selectedClass.value.content.id)
        assertTrue(main.supportFragmentManager.fragments.none { it is ClassesMenuFragment })

        main.showFragment(ClassesMenuFragment())
        d.idle()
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
        val main = d.guardianInClass()
        main.showFragment(PririLorFragment())
        d.idle()
        // Biology 1 has every section; the guardian's unread counts come from the GraphQL query
        val shown = d.screen().filter { !it.startsWith("[") }
        assertTrue(shown.containsAll(listOf("Stream", "Behavior", "Classwork", "2", "Messages", "1", "Class info")))

        // a realtime update replaces the count; picking the section selects its tab and closes the menu
        d.server.pushBadge("501", "urn:branelor:lms:class:7101", "messages", 5)
        d.idle()
        assertTrue(d.screen().contains("5"))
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
        val main = d.guardianInClass()
        main.showFragment(ClassesMenuFragment())
        d.idle()
        d.tap("fab_home")
        assertEquals("", main.mainViewModel.classesRepository.classState.value.content.id)
        assertTrue(main.supportFragmentManager.fragments.none { it is ClassesMenuFragment })
    }
}
