/*
 * References a cache record by its key string, and equality, hashing and toString all derive from
 * that key.
 */
package app.executors

import java.util.regex.Pattern

class CacheReference(val key: String) {

  override fun equals(other: Any?) = (other as? CacheReference)?.key == key

  override fun hashCode() = key.hashCode()

  override fun toString() = key

  companion object {
    private val pattern: Pattern = "ApolloCacheReference\\{(.*)\\}".toPattern()
  }
}
