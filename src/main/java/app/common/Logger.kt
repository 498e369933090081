package app.common

object Logger {

    @JvmStatic
    fun logError(
        throwable: Throwable? = null,
        message: String,
        vararg messageArgs: Any?
    ) {
        // The throwable comes after the message, so callers can leave it out by naming the
        // arguments.
        au.a_2.a.l(message, throwable, *messageArgs)
    }
}
