/*
 * Runs one of five actions chosen by type, casting first and second to the types that branch
 * needs; a mismatched pair throws ClassCastException.
 */
package app.ui.tasks

import android.graphics.Typeface
import android.widget.TextView
import androidx.window.layout.d0_2
import androidx.window.layout.v_2
import app.athletics2.AthleticsScoreScheduleUI
import app.messaging.Message
import app.messaging.Subscriber

class ActionRunnable(val type: Int, val first: Any?, val second: Any?) :
    Runnable {
    override fun run() {
        // Any type other than 0 to 3, including negative values, reaches the final branch.
        when (type) {
            0 -> FontLoader.TypefaceCallback.deliver(first as FontLoader.TypefaceCallback, second as Typeface)
            1 -> {
                val wrapper = first as v_2.b_2
                val newLayoutInfo = second as d0_2
                wrapper.c.accept(newLayoutInfo)
            }
            2 -> {
                val view = first as TextView
                val athleticScore = second as AthleticsScoreScheduleUI
                // Puts both teams on separate lines once the text no longer fits on one line.
                if (view.lineCount > 1) {
                    // Example: names A and B that wrap past one line become three lines: A, vs, B.
                    view.text = String.format(
                        "%s\nvs\n%s",
                        athleticScore.firstTeamName,
                        athleticScore.secondTeamName
                    )
                }
            }
            3 -> {
                // Only the entry's key is used, as the subscriber; the entry's value is ignored,
                // and second is the message delivered.
                val entry = first as Map.Entry<*, *>
                (entry.key as Subscriber).receive(second as Message)
            }
            else -> (first as com.launchdarkly.sdk.android.d0_2).b()
        }
    }
}
