/*
 * Sends error messages to Timber at error priority, with an optional throwable and format
 * arguments.
 */
package app.common

import timber.log.Timber

object Logger {

    @JvmStatic
    fun logError(
        throwable: Throwable? = null,
        message: String,
        vararg messageArgs: Any?
    ) {
        Timber.e(throwable, message, *messageArgs)
    }
}
