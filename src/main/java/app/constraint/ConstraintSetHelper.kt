package app.constraint

import androidx.constraintlayout.widget.a_2

/**
 * Adds a start-side connect on top of a_2, passing anchor 6 to e.
 */
class ConstraintSetHelper : a_2() {
    // anchor 6 is the start side
    fun connectStart(id: Int) { e(id, 6) }
}
