/*
 * Holds one cache record's fields under its key, and merges in other records while reporting the
 * changed field paths and keeping a size estimate in step.
 */
package app.executors

import app.helpers.AppModule
import java.util.UUID

class Record(val key: String, _fields: LinkedHashMap<String, Any?>, @Volatile var mutationId: UUID?) {
  val fields: MutableMap<String, Any?> = _fields
  var sizeEstimate: Int = -1

  fun mergeWith(otherRecord: Record): LinkedHashSet<String> {
    val changedKeys = LinkedHashSet<String>()

    otherRecord.fields.entries.forEach {
      val existing = fields.containsKey(it.key)
      val oldValue = fields[it.key]
      val newValue = it.value

      // Only existing keys with equal values are skipped, so a new key counts even when null:
      // merging {a:1,b:null} into {a:1} reports only key.b.
      if (existing && newValue == oldValue) return@forEach

      fields[it.key] = newValue
      changedKeys.add("$key.${it.key}")

      synchronized(this) {
        // -1 means no estimate has been made yet, so only a known estimate is adjusted by the size
        // difference.
        if (sizeEstimate != -1) {
          sizeEstimate += AppModule.estimateSize(newValue) - AppModule.estimateSize(oldValue)
        }
      }
    }

    mutationId = otherRecord.mutationId

    return changedKeys
  }

  fun toBuilder(): Builder {
    return Builder(key, fields, mutationId)
  }

  override fun toString(): String {
    return "Record(key='$key', fields=$fields, mutationId=$mutationId)"
  }

  class Builder(val key: String, fields: Map<String, Any?>, var mutationId: UUID?) {
    val fields: LinkedHashMap<String, Any?> = LinkedHashMap(fields)

    fun build(): Record {
      return Record(key, fields, mutationId)
    }
  }
}
