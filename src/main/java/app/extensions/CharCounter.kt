package app.extensions

import android.widget.TextView
import com.branelor.sciotovalleyoh.R

/**
 * Shows how many characters of [charLimit] the [text] uses, e.g. "120/5000" (char_counter). A limit
 * that is not a number counts as 0.
 */
fun TextView.updateCharCounter(charLimit: String, text: String) {
    this.text = context.getString(R.string.char_counter, text.length, charLimit.toIntOrNull() ?: 0)
}
