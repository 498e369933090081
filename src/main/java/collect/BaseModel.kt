package collect

import dagger.internal.DaggerCollections

/** The components' name for Dagger's map sizing: a LinkedHashMap that holds [expectedSize] entries without growing. */
object BaseModel {
    @JvmStatic
    fun <K : Any, V : Any> newMap(expectedSize: Int): MutableMap<K, V> =
        DaggerCollections.newLinkedHashMapWithExpectedSize<K, V>(expectedSize)
}
