package app.constraint

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Adds a start-side clear on top of ConstraintSet, passing anchor 6 to clear.
 */
class ConstraintSetHelper : ConstraintSet() {
    // anchor 6 is the start side
    fun connectStart(id: Int) { clear(id, 6) }
}
