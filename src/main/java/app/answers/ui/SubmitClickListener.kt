/*
 * Handles the submit tap on a question list. It reads the bound view model, and if any question
 * reports isValid it stores those questions with their list positions in requiredQuestions and
 * posts an event for the first matching entry of requiredQuestionsLive. Otherwise it submits the
 * form in the view model's scope when at least one question is answered, or sets saveResult to
 * Event(true) when none is.
 */
package app.answers.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding2.QuestionListBindingImpl
import app.common.Event
import app.forms.details.FormV2DetailsViewModel
import app.forms.details.submitForm
import app.util.AppUtils
import kotlinx.coroutines.launch

class SubmitClickListener(
    val host: ClickHost,
) : View.OnClickListener {

    /**
     * The getter reads item on every access, so a binding with no item makes onClick do nothing.
     */
    private val viewModel get() = (host as QuestionListBindingImpl).item

    override fun onClick(view: View?) {
        viewModel?.let { viewModel ->
            val questions = viewModel.questionList
            // A null question list counts as false, and the else branch's check is then false too,
            // so it ends in the saveResult path.
            val showRequiredQuestion = AppUtils.booleanValueOrFalse(questions.value?.any { it.isValid() })
            if (showRequiredQuestion) {
                val requiredQuestions = arrayListOf<FormV2DetailsViewModel.QuestionAnswer>()
                questions.value?.forEachIndexed { index, question ->
                    if (question.isValid())
                        requiredQuestions.add(
                            FormV2DetailsViewModel.QuestionAnswer(
                                question,
                                index
                            )
                        )
                }
                viewModel.requiredQuestions.value = requiredQuestions
                val list = viewModel.requiredQuestionsLive.value?.firstOrNull {
                    it.question.isValid()
                }
                list?.let {
                    viewModel.requiredQuestionEvent.postValue(Event(it))
                }
            } else {
                if (AppUtils.booleanValueOrFalse(questions.value?.any { it.isAnswered() }))
                    viewModel.viewModelScope.launch { viewModel.submitForm() }
                else
                    viewModel.saveResult.value = Event(true)
            }
        }
    }

    interface ClickHost

}
