/*
 * After each layout pass, refreshes the thumb label from the title of the choice under the
 * slider's current value.
 */
package app.forms.details

import android.view.View
import app.survey.Question

class SliderLayoutListener(
    private val owner: app.forms.details.QuestionAdapter.ScaleHolder,
    private val question: Question.ScaleQuestion
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val owner = owner
        // The value is 1-based: 3.0 reads elementChoices[2]; its title must parse as a float.
        owner.updateThumbLabel(
            question.elementChoices[owner.binding.slider.value.toInt() - 1].choiceTitle.toFloat()
        )
    }
}
