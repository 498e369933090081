package app.common

/**
 * A no-op (String, String) => Unit.
 */
internal object NoOpStringPairAction : (String, String) -> Unit {
    /**
     * Both arguments are ignored.
     */
    override fun invoke(tag: String, message: String) { /* intentional no-op */
    }
}
