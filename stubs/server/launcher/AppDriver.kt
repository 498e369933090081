package launcher

/*
 * The host's hands, shared by the launcher and the tests: starts the stand-in server with a data file,
 * points the app's base-URL settings at it, creates MainActivity under Robolectric, and acts on what
 * the screen shows (tap a view by id name or text, type into a field, press back, read the texts) as a
 * device's user does: a tap and the back key go to the topmost window and view, lists are scrolled to
 * the row asked for, and the device's Firebase hands the app its push token and messages. As the
 * system does, an activity of the app that the app starts becomes the screen, and when it finishes the
 * one below shows again with its result; the device's picker or camera is answered with a file.
 */

import android.app.Activity
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Base64
import kotlin.concurrent.thread
import org.jsoup.Jsoup
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import school.SchoolServer

class AppDriver(data: File = File("../stubs/server/sample-data.json")) : Closeable {
    val server = SchoolServer(data).start()
    private lateinit var controller: ActivityController<out Activity>
    val activity: Activity get() = controller.get()
    /** The screens below the top one, each with the request that started the one above it. */
    private val below = mutableListOf<Pair<ActivityController<out Activity>, IntentForResult>>()

    /**
     * Creates and shows MainActivity, then lets its first requests finish; with [pushToken], on a phone
     * with an id, which then gets that push token from Firebase.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(pushToken: String? = null): AppDriver {
        // as a device starts the app's process: its ApplicationInfo names the process after the package (Robolectric's parser
        // leaves it unset), and the merged manifest's androidx.startup provider runs its initializers (WorkManager's among them)
        RuntimeEnvironment.getApplication().run { applicationInfo.processName = packageName }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        StandIn.pointAppAt(server)
        pushToken?.let { Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone-k1") }
        val main = Class.forName("com.branelor.app.main.activity.MainActivity") as Class<out Activity>
        controller = Robolectric.buildActivity(main).setup()
        idle()
        pushToken?.let { token ->
            val service = messaging()
            thread { service.onNewToken(token) }.join() // Firebase calls it off the main thread
            idle(10)
        }
        return this
    }

    /** Runs the main looper until the app's background work (requests, database) has settled. */
    fun idle(rounds: Int = 5) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            followActivities()
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * As the system does: an activity of the app that the app started becomes the screen, the one that
     * started it stopped below it (unless it finished); a finished one gives way to the one below, which
     * gets its result when it asked for one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun followActivities() {
        val started = shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.intent.component?.packageName == activity.packageName }
        if (started != null) {
            shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).nextStartedActivity
            if (activity.isFinishing) controller.pause().stop().destroy() else below += controller.pause().stop() to started
            controller = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<out Activity>, started.intent).setup()
        } else if (activity.isFinishing && below.isNotEmpty()) {
            val done = controller
            val (previous, request) = below.removeAt(below.lastIndex)
            controller = previous.restart()
            if (request.requestCode >= 0) shadowOf(activity).receiveResult(request.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
            controller.resume()
            done.pause().stop().destroy()
        } else return
        followActivities()
    }

    /**
     * Answers the device's picker or camera that the app started last with [file]: the picked file's
     * Uri, or for the camera the file written to the output the app gave; false when none was started.
     */
    fun pick(file: File): Boolean {
        val asked = shadowOf(activity).nextStartedActivityForResult?.intent ?: return false
        val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { activity.contentResolver.openOutputStream(it)!!.use { out -> file.inputStream().use { it.copyTo(out) } } }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, if (output == null) Intent().setData(Uri.fromFile(file)) else null)
        idle()
        return true
    }

    /** A push message from school [schoolId], as Firebase hands it to the app; the notification's title and text. */
    fun push(schoolId: String, text: String): String? {
        val school = server.school(schoolId)?.get("name")?.asString.orEmpty()
        messaging().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", school).addData("message", text).addData("secondary_organization_id", schoolId).build())
        idle()
        val posted = latestNotification() ?: return null
        return "${posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)}: ${posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT)}"
    }

    /**
     * Lets [seconds] of the device's time pass, so that the app's timers run (animations, delayed
     * results, the search debounce), drawing the screen as a device does each frame (an animated
     * drawable runs its animation once it is drawn). The device's clock keeps the pace of real time
     * (each step's 200 ms also pass here), as the app's sockets and workers run on real time beside it.
     */
    fun letTimePass(seconds: Long) {
        val screen = activity.window.decorView
        repeat(seconds.toInt() * 5) {
            screen.draw(Canvas(Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            idle(1)
        }
    }

    /** Taps the latest notification: the activity its intent starts becomes the screen; false when none shows. */
    @Suppress("UNCHECKED_CAST")
    fun openNotification(): Boolean {
        val posted = latestNotification() ?: return false
        val intent = shadowOf(posted.contentIntent).savedIntent
        controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup()
        idle()
        return true
    }

    /** As turning the device does: the activity is recreated from its saved state. */
    fun recreate() {
        controller.recreate()
        idle()
    }

    private fun latestNotification() = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()

    private fun messaging() = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()

    /** Taps the topmost visible view with that id name, or whose text (else content description) is [target] in quotes; false when none shows. */
    fun tap(target: String): Boolean {
        val view = if (target.startsWith("\"")) byText(target.trim('"')) else byId(target)
        // a finger on a disabled control clicks nothing
        val done = view?.let { clickable(it) ?: it }?.also { if (it.isEnabled) it.performClick() } != null
        idle()
        return done
    }

    /** Types into the field with that id name, or whose label or hint is [target] in quotes; false when none shows. */
    fun type(target: String, text: String): Boolean {
        val field = (if (target.startsWith("\"")) byLabel(target.trim('"')) else byId(target)) as? EditText ?: return false
        field.setText(text)
        idle()
        return true
    }

    fun back() {
        // as the device's back key does, to the topmost window: a showing dialog or sheet, else the activity
        val top: Window.Callback = shownDialogs().lastOrNull() ?: activity
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** The visible views of the activity's window, then of the dialogs and sheets showing over it. */
    fun visible(): Sequence<View> = windows().asSequence().flatMap { visible(it) }

    /** The activity's window, then those of the dialogs and sheets showing over it, in the order shown. */
    private fun windows() = listOf(activity.window.decorView) + shownDialogs().mapNotNull { it.window?.decorView }

    /** The dialogs and sheets showing over the top activity (those of the activities below stay under it; one shown again, once). */
    private fun shownDialogs() = ShadowDialog.getShownDialogs().distinct()
        .filter { it.isShowing && generateSequence(it.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } === activity }

    /** The visible views, the topmost first: the latest dialog's, then the activity's; the view drawn last first. */
    fun topmost(): Sequence<View> = windows().asReversed().asSequence().flatMap { visible(it).toList().asReversed() }

    fun visible(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    fun idName(view: View): String? = if (view.id == View.NO_ID) null else
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    fun byId(name: String): View? = topmost().firstOrNull { idName(it) == name }

    /**
     * The topmost text [text], the visible lists scrolled to it as a user scrolls; else one that contains it;
     * else the view it describes (an image by its alt text).
     */
    fun byText(text: String): View? = shownText(text) ?: scrolledTo(text)
        ?: topmost().firstOrNull { it is TextView && it.text?.toString()?.contains(text, true) == true }
        ?: topmost().firstOrNull { it.contentDescription?.toString() == text }

    /** The topmost view showing [text] that answers a tap (itself or its clickable parent), else the topmost. */
    private fun shownText(text: String) = topmost().filter { it is TextView && it.text?.toString() == text }.toList()
        .let { shown -> shown.firstOrNull { clickable(it)?.hasOnClickListeners() == true } ?: shown.firstOrNull() }

    /** [view] or its nearest clickable parent; null when none is clickable. */
    fun clickable(view: View): View? {
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        return clickable
    }

    /** Scrolls each visible list (not a pager's pages) through its rows until [text] shows; else back where it was. */
    private fun scrolledTo(text: String): View? {
        for (list in topmost().filterIsInstance<RecyclerView>().filter { it.parent !is ViewPager2 }.toList()) {
            val shown = (list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: continue
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                shownText(text)?.let { return it }
            }
            list.scrollToPosition(shown.coerceAtLeast(0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    /** The field whose hint is [label], else the first field drawn after the text [label] (its label). */
    fun byLabel(label: String): EditText? {
        visible().filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == label }?.let { return it }
        val shown = byText(label) ?: return null
        return visible().dropWhile { it !== shown }.filterIsInstance<EditText>().firstOrNull()
    }

    /** The visible texts, "[id] text" where the view has an id; a web view's page as its text, else its URL. */
    fun screen(): List<String> = visible().filter { it is WebView || it is TextView && (!it.text.isNullOrBlank() || it is EditText) }
        .map { "${idName(it)?.let { id -> "[$id] " } ?: ""}${if (it is WebView) page(it) else (it as TextView).text}" }.toList()

    private fun page(view: WebView): String = shadowOf(view).let { web ->
        val html = web.lastLoadDataWithBaseURL?.data
            ?: web.lastLoadData?.let { if (it.encoding == "base64") String(Base64.getDecoder().decode(it.data.filterNot(Char::isWhitespace))) else it.data }
        html?.let { Jsoup.parse(it).text() } ?: "web page ${web.lastLoadedUrl}"
    }

    /** Saves the screen as a PNG: the activity's window, then each dialog's or sheet's drawn over it where it shows. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { window ->
            val at = IntArray(2).also(window::getLocationOnScreen)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() = server.shutdown()
}
