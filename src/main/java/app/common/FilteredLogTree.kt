package app.common

/**
 * Tree that drops verbose, debug and info logs and passes the rest to [logger].
 */
class FilteredLogTree(private val logger: (String, String) -> Unit) : au.a_2.b_2() {
    /**
     * Only priorities other than verbose, debug and info reach the logger.
     */
    override fun j(priority: Int): Boolean =
        !(priority == android.util.Log.VERBOSE || priority == android.util.Log.DEBUG || priority == android.util.Log.INFO)

    override fun k(priority: Int, tag: String?, message: String) {
        if (j(priority)) {
            // A missing tag is passed as an empty string.
            logger(tag ?: "", message)
        }
    }
}
