package tracking

/**
 * A screen that has a say in the back press (MainActivity asks the top fragment): it may consume
 * the press itself, e.g. to collapse a search or go back in a web view.
 */
interface BackPressHandler {

    /**
     * Handles the press; true lets the normal back handling go ahead, false means it was consumed.
     */
    fun onBackPressed(): Boolean

    /** MainActivity's question: whether it may leave the screen. */
    fun canGoBack(): Boolean = onBackPressed()
}
