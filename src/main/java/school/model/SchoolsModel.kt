/*
 * School record with its feature switches, its sections and a separate combined-feed section.
 * Every parameter has a default, so SchoolsModel() works, and @JvmOverloads gives Java shorter
 * constructors.
 */
package school.model

data class SchoolsModel @JvmOverloads constructor(
    val id: Long = 0L,
    val name: String = "",
    val token: String = "",
    val organizationAlias: String = "",
    val isHomeScreenEnabled: Boolean = false,
    val isCombinedFeedEnabled: Boolean = false,
    val combinedFeedSection: SectionModel = SectionModel(),
    val sections: List<SectionModel> = emptyList(),
    val isChecked: Boolean = false,
    val isFormsEnabled: Boolean = false,
    val position: Int = 0,
    val appToggleName: String = "",
    val appButtonText: String = "",
)
