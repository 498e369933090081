package maputil

import dagger.internal.DaggerCollections

/** The components' name for Dagger's map sizing: a LinkedHashMap that holds [expectedSize] entries without growing. */
object MapUtils {
    @JvmStatic
    fun <K : Any, V : Any> newLinkedHashMapWithExpectedSize(expectedSize: Int): MutableMap<K, V> =
        DaggerCollections.newLinkedHashMapWithExpectedSize<K, V>(expectedSize)
}
