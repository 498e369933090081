/*
 * Scrolls the fragment's nested scroll view to the x and y of a RecyclerView child; an index with
 * no attached child does nothing.
 */
package assessments.submit.ui

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment

class ScrollToChildRunnable(private val fragment: SubmitAssessmentFragment, private val childIndex: Int) : Runnable {

    override fun run() {
        fragment.binding.rvQuestions.getChildAt(childIndex)?.let {
            fragment.binding.nestedScrollView.scrollTo(it.x.toInt(), it.y.toInt())
        }
    }

}
