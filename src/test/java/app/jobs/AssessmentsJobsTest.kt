/*
 * End-to-end checks of the student's assessment screens under HostRunner. Each test starts on the
 * classwork list through onClasswork and drives the app with AppDriver taps, typed text and back
 * presses. After each step it checks what is shown, which destination the nav controller is on,
 * and what the test server received or now holds for asm-401 (four questions) and asm-402
 * (graded). The helpers at the foot open a row by its button, type into the nth visible answer
 * field, look up an assessment's stored JSON, and collect its answers by question id.
 */
package app.jobs

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import assessments.graded.ViewGradedAssessmentAction
import assessments.submit.ui.SubmitAssessmentAction
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import launcher.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Assessments, from the app's start (the student signed in, the class's classwork open, the
 * assessment opened by its row's button). "Ecosystems check-in" has one question of each type; the
 * short answer allows 100 characters.
 */
@RunWith(launcher.HostRunner::class)
class AssessmentsJobsTest {

    @Test
    fun answersEachTypeSavesADraftAndReopensIt() = onClasswork { app, main ->
        app.openAssessment("Ecosystems check-in", "Start")
        assertEquals(R.id.submitAssessmentFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().containsAll(listOf("Ecosystems check-in", "Which of these is a producer?", "Question 1/4",
            "Pick every decomposer.", "Name one abiotic factor in a pond.", "Question 4/4", "100/100", "5000/5000")))

        // single choice (the second tap replaces the first), multiple choice, short answer with its counter
        listOf("Hawk", "Oak tree", "Earthworm", "Fungus").forEach { assertTrue(app.tap("\"$it\"")) }
        app.answer(0, "Water temperature")
        // Worked: "Water temperature" is 17 characters, so 100 - 17 = 83 remain.
        assertTrue(app.texts().toString(), "83/100" in app.texts())

        app.back()
        assertTrue(app.texts().containsAll(listOf("Save and exit?", "Resume", "Save and exit")))
        app.tap("b_save")
        app.idle(10)
        val saved = app.server.assessmentData("asm-401")
        // A saved draft stays at SUBMISSION_STATUS_STARTED; only the submit path in the next test
        // reaches TURNED_IN.
        assertEquals("SUBMISSION_STATUS_STARTED", saved.getAsJsonObject("submission")["status"].asString)
        // The choice ids are compared as the text of each list, so order counts: c-401-2a must
        // come before c-401-2b, and both text questions hold empty lists.
        assertEquals(mapOf("q-401-1" to "[c-401-1a]", "q-401-2" to "[c-401-2a, c-401-2b]", "q-401-3" to "[]", "q-401-4" to "[]"),
            saved.answers { it.getAsJsonArray("questionChoiceIds").map { c -> c.asString }.toString() })
        // Missing and JSON-null answer texts both read as null here, so the expected "" shows that
        // a blank answer is stored as empty text.
        assertEquals(listOf("Water temperature", ""),
            saved.answers { it["answerText"]?.takeIf { t -> !t.isJsonNull }?.asString }.let { listOf(it["q-401-3"], it["q-401-4"]) })
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)

        // the draft reopens with its answers, scrolled on to the first unanswered question
        app.openAssessment("Ecosystems check-in", "Resume")
        // Advances the main looper 200 ms so the scroll to the first unanswered question has run
        // before scrollY is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue((app.byId("nestedScrollView") as NestedScrollView).scrollY > 0)
        assertEquals(listOf("Water temperature", ""), app.visible().filterIsInstance<EditText>().map { it.text.toString() }.toList())
        // Hawk is not checked: the single-choice question kept only the later tap.
        assertEquals(listOf("Oak tree", "Earthworm", "Fungus"),
            app.visible().filterIsInstance<CheckBox>().filter { it.isChecked }.map { it.text.toString() }.toList())
    }

    @Test
    fun submitsAfterTheConfirmDialog() = onClasswork { app, main ->
        app.openAssessment("Ecosystems check-in", "Start")
        listOf("Oak tree", "Earthworm").forEach { app.tap("\"$it\"") }
        app.answer(0, "Sunlight")
        app.answer(1, "Its prey multiply.")
        // Worked: "Its prey multiply." is 18 characters, so 5000 - 18 = 4982.
        assertTrue(app.texts().toString(), "4982/5000" in app.texts())
        assertTrue(app.tap("submit_button"))
        // The confirm dialog counts the answered questions; all four have an answer here.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Submit the assessment?",
            "4/4 questions answered", "All questions have been answered.")))

        app.tap("b_submit")
        app.idle(10)
        val submission = app.server.assessmentData("asm-401").getAsJsonObject("submission")
        assertEquals("SUBMISSION_STATUS_TURNED_IN", submission["status"].asString)
        // Only checks that turnedInAt was filled in, not its value.
        assertNotEquals("", submission["turnedInAt"].asString)
        // Requests are matched by the method and path their entry starts with.
        assertTrue(app.received().any { it.startsWith("POST /v1/assessments/asm-401/answers") })
        assertTrue(app.texts().toString(), "The answers were submitted with success" in app.texts())
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun refusesARequiredAnswerMissingAndAnAnswerOverItsLimit() = onClasswork { app, main ->
        app.openAssessment("Ecosystems check-in", "Start")
        // the stand-in refuses a turn-in with required questions unanswered: the screen stays and says so
        app.tap("\"Oak tree\"")
        app.tap("submit_button")
        // With one of four answered, the dialog warns but still offers b_submit; the server's
        // refusal is what keeps the student on this screen.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1/4 questions answered", "Some questions have been left unanswered.")))
        app.tap("b_submit")
        app.idle(10)
        assertTrue(app.texts().toString(), "There was an error when submitting the answers" in app.texts())
        // The refused turn-in leaves the stored status at CREATED.
        assertEquals("SUBMISSION_STATUS_CREATED", app.server.assessmentData("asm-401").getAsJsonObject("submission")["status"].asString)
        assertEquals(R.id.submitAssessmentFragment, main.navController.currentDestination?.id)

        // 103 characters where 100 are allowed: the counter turns negative in the error colour, the
        // overflow is coloured, and the answers cannot be sent
        val field = app.answer(0, "x".repeat(103))
        // Worked: 103 characters typed with 100 allowed gives 100 - 103 = -3 on the counter.
        val counter = app.byText("-3/100") as TextView
        // The untouched long answer's counter supplies the normal colour to compare against.
        assertNotEquals(app.byText("5000/5000")!!.let { (it as TextView).currentTextColor }, counter.currentTextColor)
        val overflow = (field.text as Spanned).let { text -> text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) } }
        // Exactly one span, from index 100 to 103, so only the three characters past the limit are
        // coloured.
        assertEquals(listOf(100 to 103), overflow)
        assertFalse(app.byId("submit_button")!!.isEnabled)

        // Counts the assessment POSTs before leaving, so the check after exiting shows that
        // nothing more was sent.
        val posts = app.received().count { it.startsWith("POST /v1/assessments") }
        app.back()
        // Over the limit there is no save choice, only exit or return.
        assertTrue(app.texts().containsAll(listOf("Unable to save", "Exit without saving", "Return to assessment")))
        app.tap("b_exit")
        assertEquals(R.id.classworkListFragment, main.navController.currentDestination?.id)
        assertEquals(posts, app.received().count { it.startsWith("POST /v1/assessments") })
    }

    @Test
    fun aTurnOfTheDeviceWhileItsDialogShowsClosesTheDialog() = onClasswork { app, _ ->
        app.openAssessment("Ecosystems check-in", "Start")
        app.answer(0, "x".repeat(103))
        app.back()
        assertTrue(app.texts().toString(), "Unable to save" in app.texts())
        // recreate() rebuilds the activity as a device turn would, and the dialog does not come
        // back with it.
        app.recreate()
        assertFalse(app.texts().toString(), "Unable to save" in app.texts())
    }

    @Test
    fun showsAGradedAssessmentsResults() = onClasswork { app, main ->
        app.openClassworkTab(1)
        // while the stand-in holds the results back the screen shows its progress, and hides it once they came
        synchronized(app.server) {
            app.openAssessment("Cells vocabulary quiz", "View", tab = 1)
            assertTrue(app.byId("include")!!.isShown)
        }
        app.idle(10)
        // byId may find nothing once the view is gone, and null counts as hidden.
        assertFalse(app.byId("include")?.isShown == true)
        assertEquals(R.id.gradedAssessmentFragment, main.navController.currentDestination?.id)
        assertTrue(app.received().any { it.startsWith("GET /v1/assessments/asm-402/student_results") })
        // Worked: 5 of 6 points over three questions, with 2/2 and 1/2 on the first two, leaves
        // 2/2 for the third.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Cells vocabulary quiz", "5/6 Points | 3 questions",
            "Correct", "1. The control center of the cell is the ...", "2/2", "Your answer: Nucleus",
            "Partial credit", "1/2", "Your answer: Cell wall", "Chloroplasts too.")))

        // the short answer, graded by the teacher
        (app.byId("rv_results") as RecyclerView).scrollToPosition(2)
        // scrollToPosition takes effect only after a layout pass, which idle() lets run before the
        // texts are read.
        app.idle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("3. What does the cell membrane do?",
            "It controls what goes in and out of the cell.", "Rosa Delgado", "Well put.")))
    }

    @Test
    fun aQuestionOfATypeTheAppDoesNotKnowStillOpensTheAssessment() = onClasswork { app, _ ->
        synchronized(app.server) {
            // Index 3 is the fourth question; the edit is made under the server's lock.
            app.server.assessmentData("asm-401").getAsJsonArray("questions")[3].asJsonObject.addProperty("questionType", "QUESTION_TYPE_DRAWING")
        }
        app.openAssessment("Ecosystems check-in", "Start")
        // The question of an unknown type still keeps its place, so the counter still reaches 4/4.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Which of these is a producer?", "Question 4/4")))
    }

    @Test
    fun showsTheLoadErrorsOfBothScreens() = onClasswork { app, main ->
        // the code's own routing calls, with an assessment the stand-in does not hold and one not graded yet
        main.navController.navigate(SubmitAssessmentAction("asm-499", "Missing"))
        app.idle(10)
        assertTrue(app.texts().toString(), "Could not load the questions" in app.texts())
        // Once the questions fail to load, no Submit text is shown.
        assertFalse(app.texts().contains("Submit"))

        main.navController.navigate(ViewGradedAssessmentAction("asm-401", "Ecosystems check-in", "0", "10", "4"))
        app.idle(10)
        // The results request is still sent for the ungraded asm-401; the error comes from its
        // answer.
        assertTrue(app.received().any { it.startsWith("GET /v1/assessments/asm-401/student_results") })
        assertTrue(app.texts().toString(), "Unable to load content" in app.texts())
        assertFalse(app.byId("include")?.isShown == true)
    }
}

/** Opens the classwork row titled [title] on the [tab] by its action button, which reads [button]. */
private fun AppDriver.openAssessment(title: String, button: String, tab: Int = 0) {
    openClassworkTab(tab)
    // The row's last MaterialButton is its action button. Its text, such as Start, Resume or View,
    // shows which state the assessment is in, and the test fails here if that text is not the
    // expected one.
    assertEquals(button, visible(classworkRow(title)).filterIsInstance<MaterialButton>().last().text.toString())
    tapRow(title)
}

/** Types [text] into the [index]th answer field shown, as the keyboard does. */
private fun AppDriver.answer(index: Int, text: String): EditText =
    visible().filterIsInstance<EditText>().toList()[index].also { it.setText(text); idle() }

/**
 * first throws NoSuchElementException when no assessment has the id, so the test fails at the
 * lookup.
 */
private fun school.SchoolServer.assessmentData(id: String): JsonObject =
    data.getAsJsonArray("assessments").map { it.asJsonObject }.first { it["id"].asString == id }

/** The kept answers by question id, each as [value] reads it. */
private fun <T> JsonObject.answers(value: (JsonObject) -> T): Map<String, T> =
    getAsJsonArray("answers").map { it.asJsonObject }.associate { it["questionId"].asString to value(it) }
