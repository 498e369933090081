package launcher

/*
 * The host's part, here under Robolectric: starts the stand-in server with a data file, points the
 * app's base-URL settings at it, creates the Application and MainActivity, then reads plain actions
 * from a file (-Dlauncher.actions=FILE; without it, standard input) and prints what the screen shows
 * after each. Run it with the README's start command; it is no test (surefire only runs it by name).
 *
 * Actions, one a line ('#' starts a comment); a tap and back go to the topmost window and view, and
 * an activity the app starts becomes the screen until it finishes:
 *   tap ID              tap the visible view with that id name (e.g. tap rv_schools)
 *   tap "TEXT"          tap the view whose text is TEXT (or its nearest clickable parent), the visible
 *                       lists scrolled to it; else one whose text contains TEXT; else the one that TEXT
 *                       describes (content description: a post's image by its alt text)
 *   type ID TEXT        type TEXT into the field with that id name
 *   type "LABEL" TEXT   type TEXT into the field with that label or hint
 *   back                press back
 *   pick FILE           answer the device's picker (the file's Uri) or camera (the file written to
 *                       the app's output) that the app started last with FILE
 *   push SCHOOL_ID TEXT a push message from that school reaches the app (the device has its token)
 *   notification        tap the latest notification
 *   badge USER CLASS TYPE COUNT  the badges service pushes that count (TYPE classwork, messages or
 *                       stream) of the class to the user's sockets (e.g. badge 502 urn:branelor:lms:class:7101 stream 2)
 *   wait SECONDS        let that much of the device's time pass (a second passes after every action)
 *   print               print the visible screen's text (a web view's page as text)
 *   screenshot FILE     save the screen as a PNG
 */

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import school.pushBadge

@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun run() {
        val data = File(System.getProperty("launcher.data") ?: "../stubs/server/sample-data.json")
        AppDriver(data).use { app ->
            app.launch(pushToken = "push-token-1")
            printScreen(app)
            val actions = System.getProperty("launcher.actions")?.let { File(it).readLines() }
                ?: generateSequence(::readLine).toList()
            actions.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
                println("> $line")
                act(app, line)
                app.letTimePass(1) // the time a user takes to read the screen
                printScreen(app)
            }
        }
    }

    private fun act(app: AppDriver, line: String) {
        val verb = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> if (!app.tap(rest)) println("! nothing shows $rest")
            "type" -> {
                val field = if (rest.startsWith("\"")) rest.substring(0, rest.indexOf('"', 1) + 1) else rest.substringBefore(' ')
                if (!app.type(field, rest.removePrefix(field).trim())) println("! no field $field")
            }
            "back" -> app.back()
            "pick" -> if (!app.pick(File(rest))) println("! no picker or camera asks")
            "push" -> println("notification: ${app.push(rest.substringBefore(' '), rest.substringAfter(' ', ""))}")
            "notification" -> if (!app.openNotification()) println("! no notification")
            "badge" -> rest.split(' ').let { println("badge: ${app.server.pushBadge(it[0], it[1], it[2], it[3].toInt())}") }
            "wait" -> app.letTimePass(rest.toLongOrNull() ?: 1)
            "print" -> Unit
            "screenshot" -> File(rest).also { app.screenshot(it); println("saved ${it.absolutePath}") }
            else -> println("! unknown action $verb")
        }
    }

    private fun printScreen(app: AppDriver) {
        println("--- screen: ${app.activity.javaClass.simpleName}")
        app.screen().forEach { println("  $it") }
        println("---")
    }
}
