/*
 * Called with a tapped answer option: hides the row's title view and flips the option's flag, so a
 * second tap undoes the first.
 */
package app.forms.details

import android.view.View
import app.survey.AnswerOption

class ToggleAnswerLambda(private val viewModel: app.forms.details.QuestionAdapter.MultipleSelectHolder) :
    (Any) -> Unit {
    override fun invoke(option: Any) {
        val optionUI = option as AnswerOption
        viewModel.binding.titleView.setVisibility(View.GONE)
        optionUI.isSelected = !optionUI.isSelected
    }
}
