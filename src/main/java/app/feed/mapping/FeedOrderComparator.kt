/*
 * Compares SectionModel values only by their position field, using SortUtils.compareInts.
 */
package app.feed.mapping

import app.sorting.SortUtils
import school.model.SectionModel

class FeedOrderComparator : Comparator<SectionModel> {
    override fun compare(o1: SectionModel, o2: SectionModel): Int {
        val compValue = SortUtils.compareInts(o1.position, o2.position)
        return compValue
    }
}
