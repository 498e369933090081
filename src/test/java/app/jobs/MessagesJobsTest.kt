package app.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core_ui.customviews.DownloadButtonProgress
import java.io.File
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatUI
import app.messages.ui.AttachmentsAdapter
import app.messages.ui.MessageThreadAdapter
import app.messages.ui.RecipientAdapter
import app.messages.ui.RecipientListAdapter
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.header.ChatHeaderTextView
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.sciotovalleyoh.R
import com.google.gson.JsonObject
import launcher.AppDriver
import launcher.GUARDIAN
import launcher.HostRunner
import launcher.STUDENT
import launcher.signInToRooms
import school.deliverChatMessage
import messages.list.MessagesListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowInstrumentation

/** Class messages, for the guardian (Dana Whitfield) in Biology 1. */
@RunWith(HostRunner::class)
class MessagesJobsTest {

    /**
     * The guardian's thread list for Biology 1, with the request that loaded it and each row's
     * unread and flagged figures.
     */
    @Test
    fun listsTheClasssThreadsWithUnreadAndFlaggedCounts() = onMessages { app, _ ->
        assertTrue(app.received().toString(), "GET /v1/chat_threads?page_size=20&locale=en" in app.received())
        // Biology 1's threads, newest first; World History's thread with Owen Park is not listed
        val threads = app.threads()
        // The list comes newest first, so the three positions here match up with the three lists
        // of figures below.
        assertEquals(listOf("Rosa Delgado", "Science fair volunteers", "Lab notebook check-ins"), threads.map { it.title })
        // The three lists line up by row: Rosa Delgado is unread with 2 unread messages, and
        // Science fair volunteers has 1 flagged message while none of its messages are unread.
        assertEquals(listOf(true, false, false), threads.map { it.unreadMessages })
        assertEquals(listOf(2, 0, 0), threads.map { it.unreadMessagesCount })
        assertEquals(listOf(0, 1, 0), threads.map { it.flaggedMessageCount })
        // This text is a message in thread-601, as the next test shows, so here it appears on the
        // list rather than in an open thread.
        assertTrue(app.texts().toString(), "Reminder: the field trip form is due Friday." in app.texts())
    }

    @Test
    fun openingAThreadShowsItsMessagesAndMarksItRead() = onMessages { app, main ->
        assertTrue(app.tap("\"Rosa Delgado\""))
        app.idle(10)
        assertEquals(R.id.messagesThreadFragment, main.navController.currentDestination?.id)
        assertTrue(app.received().toString(), "POST /v1/messages/mark_as_read" in app.received())
        // msg-6014 is the newest message, as the newest-first order asserted next shows, so the
        // read mark is set at the end of the thread.
        assertEquals("msg-6014", app.thread("thread-601").getAsJsonObject("_last_read")["urn:branelor:global:sso:user:501"].asString)
        assertEquals(listOf("msg-6014", "msg-6013", "msg-6012", "msg-6011"), app.messages().map { it.id })
        assertTrue(app.texts().toString(), "Reminder: the field trip form is due Friday." in app.texts())

        // Back on the list, the row is read from the adapter again; only the local unread flag is
        // checked here, not a new request.
        app.back()
        assertFalse(app.threads().first { it.id == "thread-601" }.unreadMessages)
    }

    @Test
    fun readsALongThreadPagingOlderMessages() = onMessages { app, _ ->
        app.tap("\"Lab notebook check-ins\"")
        app.idle(10)
        // the newest 20 first, then the older page from the stand-in's next page token
        assertTrue(app.received().toString(), app.received().any { it.startsWith("GET /v1/chat_threads/thread-604/messages?page_token=20&") })
        val ids = app.messages().map { it.id }
        // 20 from the first page plus 3 from the older page makes 23, running newest (msg-6445) to
        // oldest (msg-6423).
        assertEquals(23, ids.size)
        assertEquals(listOf("msg-6445", "msg-6423"), listOf(ids.first(), ids.last()))
    }

    @Test
    fun browsesTheThreadsAttachments() = onMessages { app, main ->
        app.tap("\"Rosa Delgado\"")
        app.idle(10)
        // tap returns whether a matching view was found, so a missing attachments menu fails here
        // instead of at a later, less clear assertion.
        assertTrue(app.tap("attachments_menu"))
        app.idle(10)
        assertEquals(R.id.messagesThreadAttachmentsFragment, main.navController.currentDestination?.id)
        // The attachments screen reuses the thread's messages endpoint, with the attachments
        // filter added to the query.
        assertTrue(app.received().toString(), app.received().any { it.startsWith("GET /v1/chat_threads/thread-601/messages?") && "MESSAGES_FILTER_ATTACHMENTS" in it })
        val files = (app.list(AttachmentsAdapter::class.java).adapter as AttachmentsAdapter).currentList.filterNotNull().map { it.fileName }
        assertEquals(listOf("science-fair-rubric.pdf"), files)

        // its download button: the document picker, then the file from the stand-in into the picked document
        val list = app.list(AttachmentsAdapter::class.java)
        // Without a measure and layout pass the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition would return null. The list's own size is kept.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // The row's download button sits somewhere inside the item view, so the whole subtree is
        // searched.
        all(list.findViewHolderForAdapterPosition(0)!!.itemView).filterIsInstance<DownloadButtonProgress>().first().performClick()
        app.idle()
        // The download first starts the system document picker for a result. Nothing is fetched
        // until a document is picked.
        val picker = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        // An empty file in the cache stands for the picked document, so the download's written
        // bytes can be read back afterwards.
        val saved = File(app.activity.cacheDir, "rubric.pdf").apply { writeText("") }
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        app.idle(10)
        assertTrue(app.received().toString(), "GET /files/science-fair-rubric.pdf" in app.received())
        assertEquals("%PDF-1.4 science-fair-rubric.pdf", saved.readText())
    }

    @Test
    fun showsTheThreadsMembers() = onMessages { app, main ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        // the header with the members' names
        app.visible().filterIsInstance<ChatHeaderTextView>().first().performClick()
        app.idle(10)
        assertEquals(R.id.messagesThreadMembersFragment, main.navController.currentDestination?.id)
        val members = (app.list(RecipientListAdapter::class.java).adapter as RecipientListAdapter).currentList.map { it.fullName }
        // Sorted, because only who the members are is asserted, not the order the adapter shows
        // them in.
        assertEquals(listOf("Lena Okafor", "Rosa Delgado"), members.sorted())
    }

    @Test
    fun sendsAMessageThatTheStandInKeeps() = onMessages { app, _ ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        assertTrue(app.type("messageEditText", "I can bring extension cords."))
        assertTrue(app.tap("text_input_end_icon"))
        app.idle(10)
        val sent = app.server.data.getAsJsonArray("chat_messages").last().asJsonObject
        assertEquals("I can bring extension cords.", sent["content"].asString)
        assertEquals("thread-602", sent["chat_thread_id"].asString)
        assertEquals("urn:branelor:global:sso:user:501", sent.getAsJsonObject("created_by")["userId"].asString)
        // Exactly one copy of the message must appear: the sent message and whatever the thread
        // loads afterwards must not show it twice.
        assertEquals(1, app.messages().count { it.content == "I can bring extension cords." })
        // the field is emptied, so the send icon goes and a second tap can't send it again
        assertFalse(app.tap("text_input_end_icon"))
    }

    @Test
    fun aMessageAnotherMemberSendsShowsInTheOpenThread() = onMessages { app, _ ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        app.server.deliverChatMessage("thread-602", "urn:branelor:global:sso:user:511", "I'll bring the extension cords too.")
        app.idle(10)
        // first() is the newest message, because the adapter lists newest first.
        assertEquals("I'll bring the extension cords too.", app.messages().first().content)
        // the open thread marks it read
        val last = app.server.data.getAsJsonArray("chat_messages").last().asJsonObject["id"].asString
        // The last stored message is the one just delivered, so the open thread has marked it read
        // for Dana as well.
        assertEquals(last, app.thread("thread-602").getAsJsonObject("_last_read")["urn:branelor:global:sso:user:501"].asString)
    }

    @Test
    fun aRefusedMessageShowsAsFailedAndIsSentAgainOrDeleted() = onMessages { app, _ ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        // Dana is taken out of the thread: the stand-in refuses her messages (403)
        val members = app.thread("thread-602").getAsJsonArray("participants")
        val dana = members.first { it.asJsonObject["userId"].asString.endsWith(":501") }
        fun refused(text: String) {
            members.remove(dana)
            app.type("messageEditText", text)
            app.tap("text_input_end_icon")
            app.idle(10)
            members.add(dana)
            // The refused message stays in the thread with status 2; after the resend it is
            // expected to reach 3.
            assertEquals(2, app.messages().first { it.content == text }.status)
        }
        refused("Is the gym open at 7?")
        assertTrue(app.texts().toString(), "Not sent. Tap to send again." in app.texts())
        // The stored count after the first refusal, for the check at the end. If it is N, the
        // resend adds one and the deleted message none, giving N + 1.
        val kept = app.server.data.getAsJsonArray("chat_messages").size()

        // tap it, then send again: delivered and kept
        app.tapMessage { it.content == "Is the gym open at 7?" }
        assertTrue(app.tap("cv_resend"))
        app.idle(10)
        assertEquals(3, app.messages().first { it.content == "Is the gym open at 7?" }.status)
        assertEquals("Is the gym open at 7?", app.server.data.getAsJsonArray("chat_messages").last().asJsonObject["content"].asString)

        // another refused one is deleted: gone from the thread, never kept
        refused("Wrong thread, sorry.")
        app.tapMessage { it.content == "Wrong thread, sorry." }
        assertTrue(app.tap("cv_delete"))
        app.idle(10)
        assertFalse(app.messages().map { it.content }.toString(), app.messages().any { it.content == "Wrong thread, sorry." })
        assertEquals(kept + 1, app.server.data.getAsJsonArray("chat_messages").size())
    }

    @Test
    fun sendsAMessageWithAnAttachedDocument() = onMessages { app, _ ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        assertTrue(app.tap("btnaddAttachment"))
        // The bottom sheet lives in its own dialog window, so it is fetched as a dialog and not
        // found in the activity's view tree.
        val sheet = app.shownDialog<AttachmentsBottomSheetDialog>()
        sheet.binding.viewImages.performClick()
        val started = shadowOf(app.activity).nextStartedActivityForResult
        val file = File(app.activity.cacheDir, "volunteer-schedule.pdf").apply { writeText("%PDF-1.4 schedule") }
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.idle(10)
        // closed, the sheet hands its upload to the composer, which sends it with the message
        sheet.requireDialog().cancel()
        app.idle()
        // The id the sheet's view model received for the upload must be the id the stored message
        // carries as its first attachment.
        val upload = sheet.viewModel.newAttachmentData.value!!.id
        assertTrue(app.type("messageEditText", "The schedule for the 20th."))
        assertTrue(app.tap("text_input_end_icon"))
        app.idle(10)
        val sent = app.server.data.getAsJsonArray("chat_messages").last().asJsonObject
        assertEquals(listOf("The schedule for the 20th.", upload), listOf(sent["content"].asString, sent.getAsJsonArray("attachments")[0].asJsonObject["id"].asString))
    }

    @Test
    fun startsANewThreadWithAPickedRecipient() = onMessages { app, main ->
        assertTrue(app.tap("btn_create_chat"))
        app.idle(10)
        assertEquals(R.id.messagesThreadFragment, main.navController.currentDestination?.id)
        // the recipients field: the class's staff whose name holds the text (a guardian sees staff only)
        val screen = app.thread()
        // The recipients field gets focus first, so typing "mor" runs the recipient search that
        // the suggestions list shows.
        screen.binding.messageInput.requestFocus()
        screen.binding.messageInput.setText("mor")
        app.idle()
        val suggestions = app.list(RecipientAdapter::class.java)
        // The failure message prints every recipient the view model offered, so a missing staff
        // filter or a wrong name match is easy to tell apart.
        assertEquals(screen.viewModel.recipients.value?.map { it.fullName }.toString(), listOf("Elena Morales"), (suggestions.adapter as RecipientAdapter).currentList.map { it.fullName })
        // The suggestions list may still have no size, so a fixed 480 by 800 layout is forced to
        // give its first row a view holder.
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        suggestions.layout(0, 0, 480, 800)
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle(10)
        // no thread of Dana and Elena yet (find: 404, code 5); the first message creates it
        assertTrue(app.received().toString(), app.received().any { it.startsWith("POST /v1/chat_threads/find") })
        assertTrue(app.texts().toString(), "Elena Morales" in app.texts())
        assertTrue(app.type("messageEditText", "Could you help at the science fair?"))
        assertTrue(app.tap("text_input_end_icon"))
        app.idle(10)
        // the app waits half a second on the new thread before it sends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.idle(10)
        val created = app.server.data.getAsJsonArray("chat_threads").last().asJsonObject
        // The new thread lists the picked recipient (705) first and the sender Dana (501) second.
        assertEquals(listOf("urn:branelor:global:sso:user:705", "urn:branelor:global:sso:user:501"),
            created.getAsJsonArray("participants").map { it.asJsonObject["userId"].asString })
        val sent = app.server.data.getAsJsonArray("chat_messages").last().asJsonObject
        assertEquals(listOf(created["id"].asString, "Could you help at the science fair?"), listOf(sent["chat_thread_id"].asString, sent["content"].asString))
    }

    @Test
    fun sendShowsOnlyWithTextAndABlankMessageIsRefused() = onMessages { app, _ ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        val kept = app.server.data.getAsJsonArray("chat_messages").size()
        assertTrue(app.type("messageEditText", ""))
        // An empty field shows no send icon, so tap finds nothing to press and returns false.
        assertFalse(app.tap("text_input_end_icon"))
        // spaces show the send icon, but with no attachment nothing is sent
        assertTrue(app.type("messageEditText", "   "))
        // Spaces make the send icon appear and tap succeeds, but the composer sends nothing: no
        // POST is made and the stored count stays the same.
        assertTrue(app.tap("text_input_end_icon"))
        app.idle(5)
        assertFalse(app.received().toString(), "POST /v1/chat_threads/thread-602/messages" in app.received())
        assertEquals(kept, app.server.data.getAsJsonArray("chat_messages").size())
    }

    @Test
    fun translatesAMessageAndShowsTheOriginalAgain() = onMessages { app, _ ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        // The options menu belongs to a single message, so it opens from that message's row.
        app.messageOptions("msg-6022")
        assertTrue(app.tap("\"Translate with Google\""))
        app.idle(10)
        assertTrue(app.received().toString(), "POST /v1/messages/msg-6022/translate" in app.received())
        assertTrue(app.texts().toString(), "I can help in the morning! I'll bring folding tables." in app.texts())

        app.messageOptions("msg-6022")
        assertTrue(app.tap("\"Show original language\""))
        // The original text must be on screen again; it is asserted with no idle or request in
        // between.
        assertTrue(app.texts().toString(), "¡Puedo ayudar por la mañana! Llevo mesas plegables." in app.texts())
    }

    @Test
    fun reportsAMessageAndRemovesAFlag() = onMessages { app, main ->
        app.tap("\"Science fair volunteers\"")
        app.idle(10)
        app.messageOptions("msg-6021")
        assertTrue(app.tap("\"Report message\""))
        app.idle(10)
        // rb_other selects the report reason whose free text is typed into et_report and saved as
        // the flag's reason.
        assertTrue(app.tap("rb_other"))
        app.type("et_report", "Posted in the wrong thread.")
        assertTrue(app.tap("btn_submit_report"))
        app.idle(10)
        // The report is stored on the message itself, with the reason text and the reporting
        // user's id.
        val flag = app.message("msg-6021").getAsJsonObject("flag_details")
        assertEquals("Posted in the wrong thread.", flag["reason"].asString)
        assertEquals("urn:branelor:global:sso:user:501", flag.getAsJsonObject("reported_by")["user_id"].asString)
        assertEquals(R.id.messagesThreadFragment, main.navController.currentDestination?.id)

        // Dana's earlier report of msg-6024: the flag is removed
        app.messageOptions("msg-6024")
        // A message the user has already reported offers removing the flag instead of reporting
        // it, and a second button confirms the removal.
        assertTrue(app.tap("\"Remove flag?\""))
        assertTrue(app.tap("btn_remove_flag"))
        app.idle(10)
        assertTrue(app.received().toString(), "PATCH /v1/message_flags/flag-6024/remove" in app.received())
        assertFalse(app.message("msg-6024")["flagged"].asBoolean)
    }

    /**
     * The student has no threads in Biology 1: the list still loads with the same request but
     * shows no rows.
     */
    @Test
    fun aUserWithoutThreadsInTheClassSeesNone() = onMessages(STUDENT) { app, _ ->
        assertTrue(app.received().toString(), "GET /v1/chat_threads?page_size=20&locale=en" in app.received())
        assertEquals(emptyList<ChatUI>(), app.threads())
    }
}

/**
 * [user] signed in, on the current class's messages (the code's own routing call: after the guardian's
 * terms the main bar's subtitle, the class section menu, can stay hidden; see k-rooms). The window is in
 * touch mode, as a device is after a tap (otherwise the thread screen's recipients field takes the
 * focus and switches the screen to the recipient search).
 */
private fun onMessages(user: String = GUARDIAN, test: (AppDriver, MainActivity) -> Unit) = AppDriver().use { app ->
    ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
    // Launching follows the touch-mode switch above, so the first screens already start in touch
    // mode.
    app.launch()
    val main = app.signInToRooms(user)
    // check throws as soon as the subtitle or the Messages entry is missing, so a setup failure is
    // not reported as a failure of the test's own assertions.
    check(app.tap("main_subtitle")) // the class section menu
    check(app.tap("\"Messages\""))
    app.idle(10)
    // The test body runs inside use, so the driver is closed even when an assertion throws.
    test(app, main)
}

/** The view and its descendants, shown or not. */
internal fun all(v: View): Sequence<View> =
    sequenceOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())

/**
 * Only the activity's window is searched, so lists in dialogs and bottom sheets are never found.
 * first throws when no RecyclerView has an adapter of the given class.
 */
internal fun AppDriver.list(adapter: Class<*>): RecyclerView =
    all(activity.window.decorView).filterIsInstance<RecyclerView>().first { adapter.isInstance(it.adapter) }

/** The thread list's rows. */
private fun AppDriver.threads(): List<ChatUI> = (list(MessagesListAdapter::class.java).adapter as MessagesListAdapter).currentList.filterNotNull()

/** The open thread's messages, newest first. */
private fun AppDriver.messages(): List<MessageUI> = (list(MessageThreadAdapter::class.java).adapter as MessageThreadAdapter).currentList.filterNotNull()

/** Taps the message's card (which shows its options button), then the options button. */
private fun AppDriver.messageOptions(id: String) {
    // tapMessage returns the laid-out row, so the options button is looked up within that message
    // only.
    val row = tapMessage { it.id == id }
    row.findViewById<View>(R.id.b_options)!!.performClick()
    idle()
}

/** Taps the card of the first message that [which] picks; returns its row. */
private fun AppDriver.tapMessage(which: (MessageUI) -> Boolean): View {
    // The list is looked up again on each call, so it reflects the screen as it is now.
    val list = list(MessageThreadAdapter::class.java)
    val position = messages().indexOfFirst(which)
    // Scrolling and then a measure and layout pass at the list's own size bind the wanted row.
    // Without them findViewHolderForAdapterPosition returns null for a row off screen.
    list.scrollToPosition(position)
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    val row = list.findViewHolderForAdapterPosition(position)!!.itemView
    // The first CardView in the row is the message's card; tapping it brings up the row's buttons
    // that later calls press.
    all(row).filterIsInstance<androidx.cardview.widget.CardView>().first().performClick()
    idle()
    return row
}

/** The open thread's screen. */
private fun AppDriver.thread(): MessagesThreadFragment =
    (activity as MainActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MessagesThreadFragment>().single()

private fun AppDriver.thread(id: String): JsonObject =
    server.data.getAsJsonArray("chat_threads").map { it.asJsonObject }.first { it["id"].asString == id }

private fun AppDriver.message(id: String): JsonObject =
    server.data.getAsJsonArray("chat_messages").map { it.asJsonObject }.first { it["id"].asString == id }
