package app.logging

import timber.log.Timber

/**
 * The app's log calls; everything goes through Timber, so only the planted trees
 * (FilteredLogTree in release) decide what is kept.
 */
object AppLogger {

    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun debug(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun log(message: String?) {
        Timber.d(message)
    }

    @JvmStatic
    fun info(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun e(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun logError(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * A step the user took, kept in the log so an error report shows what led to it.
     */
    @JvmStatic
    fun logBreadcrumb(message: String) {
        Timber.i(message)
    }
}
