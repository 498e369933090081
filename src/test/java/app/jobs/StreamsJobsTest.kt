package app.jobs

import app.classes.model.SectionType
import launcher.AppDriver
import launcher.HostRunner
import launcher.signInToRooms
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Class info (issue 29), for the student in Biology 1. */
@RunWith(HostRunner::class)
class StreamsJobsTest {
    @Test
    fun classInfoShowsTheClassAndItsStaff() = AppDriver().use { d ->
        d.launch()
        d.signInToRooms().openClassSection(SectionType.CLASS_INFO)
        d.idle(10)
        val screen = d.screen()
        assertTrue(screen.toString(), listOf("Biology 1", "Rosa Delgado", "Elena Morales").all { t -> screen.any { it.contains(t) } })
    }
}
