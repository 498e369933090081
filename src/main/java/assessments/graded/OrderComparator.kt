/*
 * Compares two QuestionResult values by question position converted to Int, giving ascending
 * order; any other argument type fails the cast.
 */
package assessments.graded

import assessment.QuestionResult
import java.util.Comparator

// Orders question results by their numeric position.
internal class OrderComparator<T> : Comparator<Any> {
    override fun compare(t1: Any, t2: Any): Int {
        val q1 = (t1 as QuestionResult).question.position.toInt()
        val q2 = (t2 as QuestionResult).question.position.toInt()

        return compareValues(q1, q2)
    }
}
