package app.common

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(val content: T) {

    var handled = false
        private set

    /**
     * Returns the content only on the first call; later calls get null.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
