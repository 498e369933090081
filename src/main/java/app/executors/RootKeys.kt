/*
 * Holds the shared CacheKey named QUERY_ROOT in its companion.
 */
package app.executors

abstract class RootKeys {
  companion object {
    val rootKey = CacheKey("QUERY_ROOT")

    init {
      object : RootKeys() {}
    }
  }
}
