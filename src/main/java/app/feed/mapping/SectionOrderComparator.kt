/*
 * Compares FilterModel values only by position via SortUtils.compareInts, the same rule
 * SectionPriorityComparator applies.
 */
package app.feed.mapping

import app.sorting.SortUtils
import school.model.FilterModel

class SectionOrderComparator : Comparator<FilterModel> {
    override fun compare(o1: FilterModel, o2: FilterModel): Int {
        val compValue = SortUtils.compareInts(o1.position, o2.position)
        return compValue
    }
}
