/*
 * Holds four ThreadLocal slots, with indexes 0 through 3.
 */
package app.util2

object ThreadLocalHolder {
    const val ZERO: Int = 0

    private val _threadLocals = (ZERO until 4).map { ThreadLocal<Any>() }.toTypedArray()

}
