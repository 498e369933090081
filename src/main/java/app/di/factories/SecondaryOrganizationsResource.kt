/*
 * Supplies the schools of one parent organization by joining the stored school and section tables
 * with the server's secondary-organization list, through the hooks of NetworkBoundResource. The
 * server answer becomes SchoolsModel lists in mapCloudToDomain, and saveCallResult takes such
 * lists and writes them as school, section and filter rows. While writing, it adds a Forms and a
 * Home section where the flags ask for them. Stored rows are read through loadFromDisk and turned
 * back into models by the shared SectionMapper. All collaborators (api, dao, mapper, organization
 * id, isInitialLoad flag) come from the shared OrganizationState.
 */
package app.di.factories

import app.feed.mapping.FeedOrderComparator
import app.feed.mapping.SectionOrderComparator
import app.network4.NetworkBoundResource
import app.school.SecondaryOrgsResponse
import app.sections.FilterEntity
import app.sections.SchoolEntity
import app.sections.SchoolEntityInsert
import app.sections.SchoolEntitySections
import app.sections.SectionEntity
import app.sections.SectionEntityInsert
import app.util.AppUtils
import com.google.gson.Gson
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import school.model.FilterModel
import school.model.SchoolsModel
import school.model.SectionModel
import school.model.SectionType

/**
 * Built per request by OrganizationState.getOrganizations; isFetching forces a server refresh even
 * when schools are already stored.
 */
class SecondaryOrganizationsResource(
    private val dependenciesState: OrganizationState,
    private val isFetching: Boolean,
) : NetworkBoundResource<List<SchoolsModel>, List<SchoolEntitySections>, SecondaryOrgsResponse>() {

    /**
     * Asks for the schools under the parent organizationId held by the state, not under any single
     * school's id.
     */
    override suspend fun fetchFromNetwork(): Response<SecondaryOrgsResponse> {
        return dependenciesState.api.getSecondaryOrganizations(dependenciesState.organizationId)
    }

    override suspend fun loadFromDisk(): Flow<List<SchoolEntitySections>> {
        return dependenciesState.db.observeOrganization()
    }

    /**
     * Every call clears the state's isInitialLoad, whatever it returns. For example, null or an
     * empty list gives true, while two stored schools with isFetching false give false.
     */
    override fun shouldFetch(data: List<SchoolEntitySections>?): Boolean {
        dependenciesState.isInitialLoad = false
        return data.isNullOrEmpty() || isFetching
    }

    /**
     * Rebuilds every school and its sections from the server models, carrying over from the stored
     * rows only the checked flag and the home section id.
     */
    override suspend fun saveCallResult(model: List<SchoolsModel>) {
        // The result is used as the currently stored schools with their sections, looked up by
        // school id below.
        val existingSchools = dependenciesState.db.insertSchoolList()
        val mapped =
            model.mapIndexed { index, school ->
                val existingSchool = existingSchools.firstOrNull { it.schoolEntity.id == school.id }
                // Keep the stored selection; without one, the first school is checked
                val existingChecked = existingSchool?.schoolEntity?.checked ?: (index == 0)
                val schoolEntity =
                    SchoolEntity(
                        id = school.id,
                        name = school.name,
                        orgAlias = school.organizationAlias,
                        token = school.token,
                        checked = existingChecked,
                        isHomeFeedEnabled = school.isHomeScreenEnabled,
                        isCombinedFeedEnabled = school.isCombinedFeedEnabled,
                        position = school.position,
                        appButtonText = school.appButtonText,
                        appToggleName = school.appToggleName,
                    )
                // Works on a copy so the synthetic sections are not added to the model's own list.
                val sections = school.sections.toMutableList()
                // isFormsEnabled comes from the parent organization's feature flags in
                // mapCloudToDomain, so either every school gets a Forms section or none does. For
                // example, server positions [2, 4] give Forms position 5.
                if (school.isFormsEnabled) {
                    // Forms gets the position after the last server section, or 0 when there are
                    // no server sections.
                    val position = (sections.lastOrNull()?.position ?: -1) + 1
                    // The Forms id is a fresh random value from 1 to Long.MAX_VALUE - 1 on each
                    // save, so unlike Home it changes between refreshes.
                    sections.add(
                        SectionModel(
                            id = Random.nextLong(1, Long.MAX_VALUE),
                            name = "forms".replaceFirstChar {
                                // Capitalises the first letter with the device locale, turning
                                // "forms" into "Forms"; "home" below becomes "Home" the same way.
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            icon = "forms_v2",
                            forms = "FORMS SECTION",
                            type = SectionType.FORMSV2,
                            position = position,
                        ),
                    )
                }
                // The Home section is appended last in the list, but its position of -1 puts it
                // below every server position, which intValueOrZero keeps at 0 or more when
                // missing.
                if (school.isHomeScreenEnabled) {
                    // Reuse the stored home section id so it stays stable between refreshes
                    val homeSectionId =
                        existingSchool?.sections?.firstOrNull { it.sectionEntity.type == dependenciesState.mapper.toSectionIndex(SectionType.HOME) }?.sectionEntity?.id
                    sections.add(
                        SectionModel(
                            id = homeSectionId ?: Random.nextLong(1, Long.MAX_VALUE),
                            name = "home".replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            icon = "home",
                            type = SectionType.HOME,
                            position = -1,
                        ),
                    )
                }
                // The section type is stored as the mapper's index, and features are stored as a
                // JSON string. Each filter row points at its section through the section id,
                // including the random ids above.
                val mappedSections =
                    sections.map { sectionModel ->
                        SectionEntityInsert(
                            section =
                            SectionEntity(
                                id = sectionModel.id,
                                name = sectionModel.name,
                                iconName = sectionModel.icon,
                                links = sectionModel.forms,
                                type = dependenciesState.mapper.toSectionIndex(sectionModel.type),
                                features = Gson().toJson(sectionModel.features),
                                schoolId = school.id,
                                position = sectionModel.position,
                            ),
                            filters =
                            sectionModel.sectionFilters.map { filter ->
                                FilterEntity(
                                    id = filter.id,
                                    name = filter.name,
                                    position = filter.position,
                                    sectionId = sectionModel.id,
                                )
                            },
                        )
                    }
                // One insert object per school bundles its row with its section rows, which carry
                // their filter rows.
                SchoolEntityInsert(
                    schoolEntity = schoolEntity,
                    sections = mappedSections,
                )
            }

        // All schools are handed to the DAO in one call, as a new ArrayList copy of the mapped
        // list.
        dependenciesState.db.replaceSections(ArrayList(mapped))
    }

    /**
     * The mapper rebuilds the models from the stored rows; nothing else is done here.
     */
    override fun mapDiskToDomain(disk: List<SchoolEntitySections>): List<SchoolsModel> {
        return dependenciesState.mapper.mapSections(disk)
    }

    /**
     * A missing organization list yields no schools, and missing fields become empty strings, 0 or
     * false. Filters are sorted with SectionOrderComparator, and sections with FeedOrderComparator
     * after SETTINGS and COMBINED_FEED are dropped.
     */
    override fun mapCloudToDomain(cloud: SecondaryOrgsResponse): List<SchoolsModel> {
        val orgs = cloud?.secondaryOrganizations ?: return emptyList()
        return orgs.map { org ->
            val sections =
                org.customSections
                    ?.map { s ->
                        SectionModel(
                            id = AppUtils.longValueOrZero(s.id),
                            name = s.name ?: "",
                            icon = s.icon ?: "",
                            sectionFilters = s.sectionFilters?.map { f ->
                                FilterModel(
                                    id = AppUtils.longValueOrZero(f.id),
                                    name = f.name ?: "",
                                    position = AppUtils.intValueOrZero(f.position),
                                )
                            }
                                ?.sortedWith(SectionOrderComparator())
                                ?: emptyList(),
                            features = s.features ?: emptyList(),
                            forms = s.links?.forms ?: "",
                            type = SectionType.values().firstOrNull { st ->
                                st.aliases.contains(s.features?.joinToString() ?: "")
                            }.let {
                                // The type is the first SectionType whose aliases contain the
                                // whole features list joined with ", ". For example, ["news"] is
                                // matched as "news" and ["a", "b"] as "a, b". The match, or null
                                // when none fits, is passed through the mapper's index and back.
                                dependenciesState.mapper.toSectionType(dependenciesState.mapper.toSectionIndex(it))
                            },
                            position = AppUtils.intValueOrZero(s.position),
                        )
                    }
                    ?.filterNot { it.type == SectionType.SETTINGS || it.type == SectionType.COMBINED_FEED }
                    ?.sortedWith(
                        FeedOrderComparator(),
                    ) ?: emptyList()
            // isFormsEnabled is read from the response's parent flags rather than from the
            // organization, so all organizations in one answer share it.
            SchoolsModel(
                id = AppUtils.longValueOrZero(org.id),
                name = org.name ?: "",
                token = org.token ?: "",
                organizationAlias = org.organizationAlias ?: "",
                isHomeScreenEnabled = AppUtils.booleanValueOrFalse(org.settings?.mobileSettings?.isHomeScreenEnabled),
                isCombinedFeedEnabled = AppUtils.booleanValueOrFalse(org.settings?.mobileSettings?.isCombineedFeedEnabled),
                sections = sections,
                isFormsEnabled =
                AppUtils.booleanValueOrFalse(
                    cloud.parentOrganizationFeatureFlags?.formsServiceEnabled,
                ),
                position = AppUtils.intValueOrZero(org.position),
                appToggleName = org.settings?.mobileSettings?.appToggleName ?: "",
                appButtonText = org.settings?.mobileSettings?.appButtonText ?: "",
            )
        }
    }
}
