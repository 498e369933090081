package app.schools

import app.util.AppUtils.Companion.isNullOrZero
import school.model.SchoolsModel

class OrderComparator : Comparator<SchoolsModel> {

    override fun compare(p0: SchoolsModel, p1: SchoolsModel): Int {
        val leftOrder = p0.position
        val rightOrder = p1.position
        // Ascending by position, reversed when either position is unset or zero
        return if (!leftOrder.isNullOrZero() && !rightOrder.isNullOrZero()) {
            leftOrder.compareTo(rightOrder)
        } else {
            rightOrder.compareTo(leftOrder)
        }
    }
}
