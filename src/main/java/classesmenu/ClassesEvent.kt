package classesmenu

import app.classes.model.ClassModel

/**
 * What the classes menu asks of the screen that opened it; the menu closes after each.
 */
sealed class ClassesEvent {
    /** Leave the class rooms and go back home. */
    object Home : ClassesEvent()

    /** A guardian wants to view another ward (child). */
    object ParentChangeRequest : ClassesEvent()

    /** A class was picked; it is now the current class. */
    data class ClassSelected(val model: ClassModel) : ClassesEvent()
}
