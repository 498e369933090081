package launcher

/*
 * The host's hands, shared by the launcher and the tests: starts the stand-in server with a data file,
 * points the app's base-URL settings at it, creates MainActivity under Robolectric, and acts on what
 * the screen shows (tap a view by id name or text, type into a field, press back, read the texts).
 */

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import school.SchoolServer

class AppDriver(data: File = File("../stubs/server/sample-data.json")) : Closeable {
    val server = SchoolServer(data).start()
    private lateinit var controller: ActivityController<out Activity>
    val activity: Activity get() = controller.get()

    /** Creates and shows MainActivity, then lets its first requests finish. */
    @Suppress("UNCHECKED_CAST")
    fun launch(): AppDriver {
        StandIn.pointAppAt(server)
        val main = Class.forName("com.branelor.app.main.activity.MainActivity") as Class<out Activity>
        controller = Robolectric.buildActivity(main).setup()
        idle()
        return this
    }

    /** Runs the main looper until the app's background work (requests, database) has settled. */
    fun idle(rounds: Int = 5) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the visible view with that id name, or whose text is [target] in quotes; false when none shows. */
    fun tap(target: String): Boolean {
        val view = if (target.startsWith("\"")) byText(target.trim('"')) else byId(target)
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        val done = (clickable ?: view)?.performClick() != null
        idle()
        return done
    }

    fun type(id: String, text: String): Boolean {
        val field = byId(id) as? EditText ?: return false
        field.setText(text)
        idle()
        return true
    }

    fun back() {
        // as the device's back key does
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** The visible views of the activity's window, then of the dialogs and sheets showing over it. */
    fun visible(): Sequence<View> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .asSequence().flatMap { visible(it) }

    fun visible(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    fun idName(view: View): String? = if (view.id == View.NO_ID) null else
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    fun byId(name: String): View? = visible().firstOrNull { idName(it) == name }

    fun byText(text: String): View? =
        visible().firstOrNull { it is TextView && it.text?.toString() == text }
            ?: visible().firstOrNull { it is TextView && it.text?.toString()?.contains(text, true) == true }

    /** The visible texts, "[id] text" where the view has an id. */
    fun screen(): List<String> = visible().filterIsInstance<TextView>()
        .filter { !it.text.isNullOrBlank() || it is EditText }
        .map { "${idName(it)?.let { id -> "[$id] " } ?: ""}${it.text}" }.toList()

    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() = server.shutdown()
}
