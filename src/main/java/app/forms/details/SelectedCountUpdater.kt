/*
 * Runs when an option is tapped in a multi-select row: it flips the option's flag, adds or removes
 * it from the holder's options, and shows the selection count in autoCompleteView.
 */
package app.forms.details

import app.survey.AnswerOption
import com.branelor.sciotovalleyoh.R

class SelectedCountUpdater(private val viewModel: app.forms.details.QuestionAdapter.MultipleOptionHolder) :
    (Any) -> Unit {
    override fun invoke(option: Any) {
        val optionUI = option as AnswerOption
        optionUI.isSelected = !optionUI.isSelected
        // Membership, not the new flag, decides add or remove, so flags and collection only agree
        // if they started in agreement.
        if (!viewModel.options.contains(optionUI)) {
            viewModel.options.add(optionUI)
        } else {
            viewModel.options.remove(optionUI)
        }
        val binding = viewModel.binding
        val view = binding.autoCompleteView
        val context = binding.root.context
        val os = arrayOfNulls<Any>(1)

        val set = viewModel.options
        os[0] = set.size
        var string2: String? = context.getString(R.string.items_selected, *os)
        // An empty selection shows blank text instead of a zero count; with 2 options held,
        // items_selected is formatted with 2.
        if (set.isEmpty()) {
            string2 = null
        }
        view.setText(string2 ?: "")
    }
}
