package launcher

/*
 * The host's part, here under Robolectric: starts the stand-in server with a data file, points the
 * app's base-URL settings at it, creates the Application and MainActivity, then reads plain actions
 * from a file (-Dlauncher.actions=FILE; without it, standard input) and prints what the screen shows
 * after each. Run it with the README's start command; it is no test (surefire only runs it by name).
 *
 * Actions, one a line ('#' starts a comment):
 *   tap ID            tap the visible view with that id name (e.g. tap rv_schools)
 *   tap "TEXT"        tap the visible view whose text is TEXT (or its nearest clickable parent)
 *   type ID TEXT      type TEXT into the field with that id name
 *   back              press back
 *   print             print the visible screen's text
 *   screenshot FILE   save the screen as a PNG
 */

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import school.SchoolServer

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private lateinit var controller: ActivityController<out Activity>
    private val activity: Activity get() = controller.get()

    @Test
    fun run() {
        val data = File(System.getProperty("launcher.data") ?: "../stubs/server/sample-data.json")
        val server = SchoolServer(data).start()
        try {
            StandIn.pointAppAt(server)
            controller = launchMain()
            idle()
            printScreen()
            val actions = System.getProperty("launcher.actions")?.let { File(it).readLines() }
                ?: generateSequence(::readLine).toList()
            actions.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
                println("> $line")
                act(line)
                idle()
                printScreen()
            }
        } finally {
            server.shutdown()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchMain(): ActivityController<out Activity> {
        val main = Class.forName("com.branelor.app.main.activity.MainActivity") as Class<out Activity>
        return Robolectric.buildActivity(main).setup()
    }

    private fun act(line: String) {
        val verb = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> {
                val view = if (rest.startsWith("\"")) byText(rest.trim('"')) else byId(rest)
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                (target ?: view)?.performClick() ?: println("! nothing shows $rest")
            }
            "type" -> {
                val field = byId(rest.substringBefore(' ')) as? EditText
                field?.setText(rest.substringAfter(' ', "")) ?: println("! no field ${rest.substringBefore(' ')}")
            }
            "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "print" -> Unit
            "screenshot" -> screenshot(File(rest))
            else -> println("! unknown action $verb")
        }
    }

    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(): View = activity.window.decorView

    private fun visible(view: View = root()): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    private fun idName(view: View): String? = if (view.id == View.NO_ID) null else
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun byId(name: String): View? = visible().firstOrNull { idName(it) == name }

    private fun byText(text: String): View? =
        visible().firstOrNull { it is TextView && it.text?.toString() == text }
            ?: visible().firstOrNull { it is TextView && it.text?.toString()?.contains(text, true) == true }

    private fun printScreen() {
        println("--- screen: ${activity.javaClass.simpleName}")
        visible().filterIsInstance<TextView>().filter { !it.text.isNullOrBlank() || it is EditText }
            .forEach { println("  ${idName(it)?.let { id -> "[$id] " } ?: ""}${it.text}") }
        println("---")
    }

    private fun screenshot(file: File) {
        val view = root()
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }
}
