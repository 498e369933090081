package collect

import dagger.internal.DaggerCollections

/** The components' name for Dagger's map sizing: a LinkedHashMap that holds [expectedSize] entries without growing. */
object BaseModel {
    @JvmStatic
    fun <K, V> newMap(expectedSize: Int): MutableMap<K, V> =
        DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize)
}
