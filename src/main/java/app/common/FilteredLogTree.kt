package app.common

import timber.log.Timber

/**
 * Tree that drops verbose, debug and info logs and passes the rest to [logger].
 */
class FilteredLogTree(private val logger: (String, String) -> Unit) : Timber.Tree() {
    /**
     * Only priorities other than verbose, debug and info reach the logger.
     */
    override fun isLoggable(priority: Int): Boolean =
        !(priority == android.util.Log.VERBOSE || priority == android.util.Log.DEBUG || priority == android.util.Log.INFO)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(priority)) {
            // A missing tag is passed as an empty string.
            logger(tag ?: "", message)
        }
    }
}
