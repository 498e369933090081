/*
 * Wraps a cache key string, with equality, hashing and text taken from that string alone.
 */
package app.executors

class CacheKey(val value: String) {
  companion object {
    val EMPTY = CacheKey("")
  }

  override fun equals(other: Any?) = (other as? CacheKey)?.value == value

  override fun hashCode() = value.hashCode()

  override fun toString() = value
}
