package app.pagination

/**
 * Placeholder action for a retry or refresh that has nothing to do.
 */
object NoOpAction: () -> Unit {
  override fun invoke() {
    // Does nothing
  }
}
