/*
 * Marks the scale question answered as soon as the user starts dragging, and switches the row to
 * its answered look; releasing the thumb does nothing.
 */
package app.forms.details

import android.view.View
import app.survey.Question
import com.branelor.sciotovalleyoh.R
import com.google.android.material.slider.Slider

class SliderTouchListener(
    private val owner: app.forms.details.QuestionAdapter.ScaleHolder,
    private val question: Question.ScaleQuestion
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        val this_ = owner
        val binding = this_.binding
        val colorPrimary = binding.root.context.getColorStateList(
            R.color.colorPrimary
        )

        binding.slider.setThumbStrokeColor(colorPrimary)
        // Set on touch start, so touching the thumb without moving it still counts as an answer.
        question.answered = true
        val binding2 = this_.binding
        binding2.dividerView.setVisibility(View.GONE)
        // Removing the background and divider and showing minLabel are not undone anywhere in this
        // listener.
        binding2.rootLayout.setBackground(null)
        binding2.minLabel.setVisibility(View.VISIBLE)
    }

    override fun onStopTrackingTouch(slider: Slider) {
    }
}
