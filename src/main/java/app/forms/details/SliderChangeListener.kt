package app.forms.details

import app.survey.Question
import com.google.android.material.slider.Slider
import sm.a_2

class SliderChangeListener(
    private val owner: app.forms.details.QuestionAdapter.ScaleHolder,
    private val question: Question.ScaleQuestion
) : a_2<Slider> {
    override fun a(slider: Slider, value: Float) {
        owner.updateThumbLabel(value)
    }
}
