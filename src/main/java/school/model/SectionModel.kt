/*
 * Section with its filters and features; type defaults to SETTINGS, and scrollToId is its only
 * var, changeable after construction.
 */
package school.model

data class SectionModel @JvmOverloads constructor(
    val id: Long = 0L,
    val name: String = "",
    val icon: String = "",
    val sectionFilters: List<FilterModel> = emptyList(),
    val features: List<String> = emptyList(),
    val forms: String = "",
    val type: SectionType = SectionType.SETTINGS,
    val position: Int = 0,
    var scrollToId: Long = 0L,
)
