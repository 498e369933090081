/*
 * Forwards every slider value change, whether from the user or from code, to the scale holder's
 * thumb label.
 */
package app.forms.details

import app.survey.Question
import com.google.android.material.slider.Slider

class SliderChangeListener(
    private val owner: app.forms.details.QuestionAdapter.ScaleHolder,
    private val question: Question.ScaleQuestion
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        owner.updateThumbLabel(value)
    }
}
