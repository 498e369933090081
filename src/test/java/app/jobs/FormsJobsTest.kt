/*
 * Runs forms from the app's start: a v1 form filled through its text fields and sent, a v1 form
 * refused for bad input, the v2 list with its search, and a v2 form answered and sent or refused.
 * Each test opens a section, drives the screen through AppDriver, then checks what the server
 * recorded in formSubmissions or formResponses and which navigation destination is current. The
 * private helpers give the main activity, the current destination's id name read from the nav
 * host, and the focusable text fields in the order visible() lists them.
 */
package app.jobs

import android.view.MotionEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.sciotovalleyoh.R
import com.google.android.material.slider.Slider
import launcher.AppDriver
import launcher.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import school.formResponses
import school.formSubmissions

/** Forms v1 and v2, from the app's start against the stand-in. */
@RunWith(HostRunner::class)
class FormsJobsTest {
    /**
     * The handler is set in init so it is in place before each test body runs; it only prints, so
     * the thread's exception no longer stops the run.
     */
    init {
        // Firebase's sessions thread throws under Robolectric (no service to message); left to the
        // default handler it ends the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }

    private fun AppDriver.main() = activity as MainActivity

    /** The id name of the navigation's current destination. */
    private fun AppDriver.destination() =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
            .navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }

    /**
     * Only focusable EditTexts count, so read-only text is left out; the tests rely on this order
     * matching the form's fields.
     */
    private fun AppDriver.fields() = visible().filterIsInstance<EditText>().filter { it.isFocusable }.toList()

    @Test
    fun formV1IsFilledAndSentThenTheLandingSectionShowsAndSectionsOpen() {
        // use closes the driver when the block ends, also when an assertion fails.
        AppDriver().launch().use { app ->
            app.openSection("Report a Bully")
            assertEquals("formsFragment", app.destination())
            listOf("Report a Bully", "Who is being bullied?", "Describe what happened", "Where did it happen?",
                "Did you see it yourself?", "What kind of bullying?").forEach { assertNotNull(it, app.byText(it)) }

            // Destructuring takes the first five fields in order; with fewer than five fields the
            // missing component throws.
            val (name, description, email, phone, link) = app.fields()
            name.setText("Jordan P.")
            description.setText("Pushed into the lockers before lunch.")
            email.setText("parent@svhs.example")
            phone.setText("614-555-0142")
            // The last field is left empty, so the form is sent without it.
            link.setText("")
            app.byText("Yes")!!.performClick()
            assertTrue(app.tap("\"Submit\""))
            app.letTimePass(3)

            // single() fails unless exactly one submission for form 31 was received; each
            // submission is read as JSON by field name.
            val sent = app.server.formSubmissions["31"]!!.single()
            assertEquals("Jordan P.", sent["student_name"].asString)
            assertEquals("Pushed into the lockers before lunch.", sent["description"].asString)
            assertEquals("Yes", sent["witnessed"].asString)
            assertEquals("614-555-0142", sent["contact_phone"].asString)
            // the sent form ends as back does from a first section: the school's landing section
            assertEquals("homeFragment", app.destination())
            // The menu still opens another section after the send.
            app.openFromMenu("Staff").until(1000)
            assertEquals("staffFragment", app.destination())
        }
    }

    @Test
    fun formV1WithAnEmptyRequiredOrMalformedFieldIsRefusedAndStays() {
        AppDriver().launch().use { app ->
            app.openSection("Report a Bully")
            val fields = app.fields()
            // Only the description and email are filled: the name stays empty and the email is
            // malformed, giving the form two reasons to be refused.
            fields[1].setText("Name calling on the bus.")
            fields[2].setText("not-an-address")
            app.tap("\"Submit\"")
            app.letTimePass(3)

            // No entry at all for form 31 means nothing was sent.
            assertNull(app.server.formSubmissions["31"])
            assertEquals("formsFragment", app.destination())
            // After the refusal the status view shows the plain submit string again.
            assertEquals(app.activity.getString(R.string.submit), (app.byId("b_forms_status_message") as android.widget.TextView).text.toString())
        }
    }

    @Test
    fun formsV2ListShowsTheSchoolsVisibleFormsAndSearchesThem() {
        AppDriver().launch().use { app ->
            app.openSection("Forms")
            assertEquals("formsV2Fragment", app.destination())
            assertNotNull(app.byText("Field Trip Permission: COSI"))
            assertNotNull(app.byText("Cafeteria Feedback"))
            assertNull(app.byText("Spring Volunteer Sign-up")) // not shown in the mobile app
            assertNull(app.byText("Spirit Week Ideas")) // another school's

            // The last child fragment of the nav host is taken as the list, so its searchView and
            // adapter can be driven directly.
            val list = (app.main().supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
                .childFragmentManager.fragments.last() as FormsV2ListFragment)
            // setQuery with false changes the query without submitting it; the list is read only
            // after time has passed.
            list.searchView.setQuery("cafe", false)
            app.letTimePass(2)
            assertNull(app.byText("Field Trip Permission: COSI"))
            assertNotNull(app.byText("Cafeteria Feedback"))

            list.searchView.setQuery("chess club", false)
            app.letTimePass(2)
            assertNull(app.byText("Cafeteria Feedback"))
            // A query matching no form leaves the adapter with no items, not just none on screen.
            assertEquals(0, list.adapter.itemCount)
        }
    }

    @Test
    fun formV2IsAnsweredAndSentAndTheListSaysSo() {
        AppDriver().launch().use { app ->
            app.openSection("Forms")
            assertTrue(app.tap("\"Field Trip Permission: COSI\""))
            assertEquals("formV2DetailsFragment", app.destination())
            // The questions load after the form opens, so the first title is awaited before
            // anything is filled.
            assertTrue(app.until { app.byText("Student's full name") != null })
            // the questions run below the screen (a required one's title ends in an asterisk): each scrolled to, as a user does
            val questions = app.byId("rvQuestions") as RecyclerView
            // A RecyclerView binds only rows near the screen, so each position is scrolled to in
            // turn; any() stops at the first position where the title shows and gives false when
            // none does.
            fun scrolledTo(title: String) = (0 until questions.adapter!!.itemCount).any { questions.scrollToPosition(it); app.until(200); app.byText(title) != null }
            listOf("Student's full name" to "Avery Lin", "Parent or guardian email" to "avery.parent@example.org").forEach { (title, answer) ->
                assertTrue(title, scrolledTo(title))
                // The answer goes into the field found by the question's title.
                app.byLabel(title)!!.setText(answer)
            }
            questions.scrollToPosition(6)
            app.idle()
            assertNotNull(app.byText("May your child attend?"))
            app.byText("Yes")!!.performClick()
            app.idle()
            // the scale's last step, tapped, is kept when its row is scrolled away and back
            assertTrue(scrolledTo("How comfortable is your child with bus trips?"))
            (app.byId("slider") as Slider).run {
                // A press and a release at the track's right end, inset by trackSidePadding and at
                // half height, pick the scale's last step; the coordinates are relative to the
                // slider.
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(0, 0, it, width - trackSidePadding.toFloat(), height / 2f, 0)) }
            }
            // Scrolling away and back rebinds the slider's row, which the chosen step must
            // survive.
            assertTrue(scrolledTo("Student's full name"))
            assertTrue(scrolledTo("How comfortable is your child with bus trips?"))
            assertTrue(app.tap("\"Submit\""))
            app.letTimePass(2)

            // The single response is an array of answers matched by element_id: a text answer sits
            // in answer_text, a choice in element_choice_id, and the slider's last step is sent as
            // choice 5.
            val answers = app.server.formResponses["601"]!!.single().map { it.asJsonObject }
            assertEquals("Avery Lin", answers.first { it["element_id"].asInt == 6101 }["answer_text"].asString)
            assertEquals(61071, answers.first { it["element_id"].asInt == 6107 }["element_choice_id"].asInt)
            assertEquals(5, answers.first { it["element_id"].asInt == 6111 }["element_choice_id"].asInt)
            // After sending, the app is back on the list and shows the success string.
            assertEquals("formsV2Fragment", app.destination())
            assertNotNull(app.byText(app.activity.getString(R.string.successfully_sent_notification)))
        }
    }

    @Test
    fun formV2WithUnansweredRequiredQuestionsIsNotSentAndOpensThePrivacyPolicy() {
        AppDriver().launch().use { app ->
            app.openSection("Forms")
            app.tap("\"Field Trip Permission: COSI\"")
            // Submit is tapped with no question answered.
            app.tap("\"Submit\"")
            app.letTimePass(1)
            // Nothing is received for form 601 and the details screen stays.
            assertNull(app.server.formResponses["601"])
            assertEquals("formV2DetailsFragment", app.destination())

            assertTrue(app.tap("\"Privacy policy\""))
            assertEquals("webViewFragment", app.destination())
        }
    }
}
