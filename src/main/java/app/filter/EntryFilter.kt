/*
 * Declares filters over string lists and maps; filterEntries can also narrow by ward, sender or
 * ward set, each optional.
 */
package app.filter

interface EntryFilter {
    fun filterList(values: List<String>): List<String>

    fun filterMap(data: Map<out Any, Any?>): LinkedHashMap<Any, Any?>

    fun filterEntries(
        data: Map<out Any, Any?>,
        ward: String? = null,
        sentBy: String? = null,
        wards: Set<String> = emptySet(),
    ): LinkedHashMap<Any, Any?>
}
