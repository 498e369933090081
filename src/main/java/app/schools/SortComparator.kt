/*
 * A Comparator over Any whose mode is picked by type. Mode 0 orders SchoolsModel items by
 * position, and any other value orders Files by name in descending order. Elements that do not
 * match the mode fail their cast.
 */
package app.schools

import app.util.AppUtils.Companion.isNullOrZero
import java.io.File
import java.util.Comparator
import school.model.SchoolsModel

class SortComparator(private val type: Int) : Comparator<Any> {

    override fun compare(left: Any, right: Any): Int {

        return when(type) {

            0 -> {

                val first = left as SchoolsModel
                val second = right as SchoolsModel

                val fPosition = first.position
                val sPosition = second.position

                // If either position is null or zero, the order is reversed. For positions 0 and
                // 5, 5.compareTo(0) = 1, so the unset 0 sorts after 5.
                if (fPosition.isNullOrZero() || sPosition.isNullOrZero()) {
                    sPosition.compareTo(fPosition)
                } else {
                    fPosition.compareTo(sPosition)
                }
            }

            else -> {

                val firstFile = left as File
                val secondFile = right as File

                // Arguments are swapped, so "b.txt" sorts before "a.txt".
                secondFile.name.compareTo(firstFile.name)
            }
        }
    }

}
