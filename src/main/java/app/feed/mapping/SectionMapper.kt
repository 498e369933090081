/*
 * Turns stored school and section records into SchoolsModel values for display. Each school's
 * sections become SectionModel values: the stored int type goes through toSectionType, the filters
 * are sorted with SectionPriorityComparator, and the features JSON is parsed with Gson. When the
 * combined feed is enabled and a live feed or news section exists, a synthetic COMBINED_FEED
 * section is added. When the home feed is also enabled, the original live feed and news sections
 * are dropped. The resulting list is sorted with FeedPriorityComparator.
 */
package app.feed.mapping

import app.sections.SchoolEntitySections
import app.util.AppUtils
import com.google.gson.Gson
import school.model.FilterModel
import school.model.SchoolsModel
import school.model.SectionModel
import school.model.SectionType

object SectionMapper {

    /**
     * Gives each section type an int code from 0 to 14. A null or unlisted type gives -1, which
     * toSectionType does not turn back into the same type: it yields SETTINGS.
     */
    fun toSectionIndex(type: SectionType?): Int = when (type) {
        SectionType.LIVE_FEED -> 0
        SectionType.NEWS -> 1
        SectionType.EVENTS -> 2
        SectionType.ATHLETICS -> 3
        SectionType.STAFF -> 4
        SectionType.DINING -> 5
        SectionType.NOTIFICATIONS -> 6
        SectionType.DOCUMENTS -> 7
        SectionType.SETTINGS -> 8
        SectionType.PAGES -> 9
        SectionType.FORMS -> 10
        SectionType.SOCIAL_MEDIA -> 11
        SectionType.COMBINED_FEED -> 12
        SectionType.HOME -> 13
        SectionType.FORMSV2 -> 14
        else -> -1
    }

    /**
     * Reverses toSectionIndex for codes 0 to 14. Any other code, for example -1 or 15, falls back
     * to SETTINGS.
     */
    fun toSectionType(type: Int): SectionType = when (type) {
        0 -> SectionType.LIVE_FEED
        1 -> SectionType.NEWS
        2 -> SectionType.EVENTS
        3 -> SectionType.ATHLETICS
        4 -> SectionType.STAFF
        5 -> SectionType.DINING
        6 -> SectionType.NOTIFICATIONS
        7 -> SectionType.DOCUMENTS
        8 -> SectionType.SETTINGS
        9 -> SectionType.PAGES
        10 -> SectionType.FORMS
        11 -> SectionType.SOCIAL_MEDIA
        12 -> SectionType.COMBINED_FEED
        13 -> SectionType.HOME
        14 -> SectionType.FORMSV2
        else -> SectionType.SETTINGS
    }

    /**
     * A null list gives an empty result. A null entry still yields a SchoolsModel with no
     * sections, empty strings for its text fields and position 0.
     */
    fun mapSections(list: List<SchoolEntitySections?>?): List<SchoolsModel>{
        val mappedSchools = mutableListOf<SchoolsModel>()
        list?.forEach {
            // Null sections give an empty list. The list must be mutable because the combined feed
            // section is added and live feed or news sections are removed further down. Features
            // are parsed into a raw List by Gson.
            val sectionList = it?.sections?.map {m->
                SectionModel(
                    id = m.sectionEntity.id,
                    name = m.sectionEntity.name,
                    icon = m.sectionEntity.iconName,
                    sectionFilters = m.filters.map {f-> FilterModel(position = f.position, id = f.id, name = f.name)}.sortedWith(
                        SectionPriorityComparator()),
                    features = Gson().fromJson<List<String>>(m.sectionEntity.features,List::class.java) ,
                    type = toSectionType(m.sectionEntity.type),
                    position = m.sectionEntity.position,
                    forms = if(m.sectionEntity.name == "Forms") "FORMS SECTION" else m.sectionEntity.links
                )
            }?.toMutableList() ?: emptyList<SectionModel>().toMutableList()
            val isCombined = AppUtils.booleanValueOrFalse(it?.schoolEntity?.isCombinedFeedEnabled)
            val isDragAndDrop = AppUtils.booleanValueOrFalse(it?.schoolEntity?.isHomeFeedEnabled)
            // the first live feed or news section stands in for the combined feed
            var feedSection = sectionList.filter {section->
                (section.type == SectionType.LIVE_FEED
                        || section.type == SectionType.NEWS) && isCombined
            }.map {s->
                SectionModel(
                    id = s.id,
                    name = "Feed",
                    icon = "feed",
                    type = SectionType.COMBINED_FEED,
                    position = if(isDragAndDrop) s.position else 0
                )
            }.firstOrNull()
            // The presence check is taken before a null feed is replaced by an empty
            // SectionModel(). As a result, combinedFeedSection is never null, but the placeholder
            // is never added to the section list.
            val hasFeedSection = feedSection != null
            if(feedSection == null){
                feedSection = SectionModel()
            }
            // The feed's position follows its source section only when the home feed is enabled.
            // For example, a news section at position 3 gives a feed at 3 with both flags set, and
            // a feed at 0 with only the combined flag.
            if (isCombined && hasFeedSection)
                sectionList.add(feedSection)
            // With both flags set, the combined feed replaces the live feed and news sections.
            // With the combined flag alone, they remain next to the feed.
            if(isDragAndDrop && isCombined){
                sectionList.removeAll { v-> v.type == SectionType.LIVE_FEED || v.type == SectionType.NEWS }
            }
            // Sorting is applied to an immutable copy, so sectionList itself keeps its insertion
            // order.
            SchoolsModel(
                id = AppUtils.longValueOrZero(it?.schoolEntity?.id),
                name = it?.schoolEntity?.name ?: "",
                organizationAlias = it?.schoolEntity?.orgAlias ?: "",
                token = it?.schoolEntity?.token ?: "",
                isChecked = AppUtils.booleanValueOrFalse(it?.schoolEntity?.checked),
                isCombinedFeedEnabled = isCombined,
                sections = sectionList.toList().sortedWith(FeedPriorityComparator()),
                isHomeScreenEnabled = isDragAndDrop,
                appToggleName = it?.schoolEntity?.appToggleName ?: "",
                appButtonText = it?.schoolEntity?.appButtonText ?: "",
                position = it?.schoolEntity?.position ?: 0,
                combinedFeedSection = feedSection
            ).also(mappedSchools::add)
        }

        return mappedSchools
    }
}
