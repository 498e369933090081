/*
 * Builds a form submission from the view model's current question list and sends it. Each answered
 * question becomes one or more Answer records, holding either a text value or an option id or
 * number, and the records are wrapped in Attributes, Data and SubmitFormBody. The repository flow
 * runs its upstream work on the IO dispatcher, and its states go to SubmitFormCollector, which
 * sets submitResult. If the question list holds no value, nothing is sent and no result is posted.
 */
package app.forms.details

import app.survey.Question
import com.branelor.media.forms_v2.provider.repository.models.Answer
import com.branelor.media.forms_v2.provider.repository.models.Attributes
import com.branelor.media.forms_v2.provider.repository.models.Data
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

//compiled from: FormV2DetailsViewModel.kt
suspend fun FormV2DetailsViewModel.submitForm() {
    val questions = questionListLive.value
    if (questions != null) {
        // A missing form falls back to an empty id rather than stopping the request.
        val formId = form?.uniqueId ?: ""
        val attributes = ArrayList<Answer>()
        for (question in questions) {
            // Unanswered questions add nothing, and question types without a branch below are
            // skipped even when answered.
            if (question.isAnswered()) {
                when (question) {
                    is Question.TextQuestion -> {
                        attributes.add(Answer(question.id, question.answer, null))
                    }

                    is Question.MultiChoiceQuestion -> {
                        val id = question.id
                        val selectedOptions = question.options.filter { it.isSelected }
                        val selectedIds = selectedOptions.map { it.id }
                        // Only the first flagged option is sent, even if several are selected;
                        // with none, the option id is null.
                        val firstId = selectedIds.firstOrNull()
                        attributes.add(Answer(id, null, firstId))
                    }

                    is Question.SelectedChoiceQuestion -> {
                        // Each selected option becomes its own record under the same question id,
                        // so three selections add three Answers.
                        val selectedList = question.getSelectedAnswers().selected
                        for (option in selectedList) {
                            attributes.add(Answer(question.id, null, option.id))
                        }
                    }

                    is Question.FirstChoiceQuestion -> {
                        val id = question.id
                        val selectedId = question.getFirstSelectedId()
                        attributes.add(Answer(id, null, selectedId))
                    }

                    is Question.OptionalChoiceQuestion -> {
                        // Unlike the multi-choice branch, every flagged option is sent here, one
                        // record each.
                        val selected = question.options.filter { it.isSelected }
                        for (option in selected) {
                            attributes.add(Answer(question.id, null, option.id))
                        }
                    }

                    is Question.ScaleQuestion -> {
                        val id = question.id
                        // selectedIndex is 1-based
                        val choiceIndex = question.selectedIndex - 1
                        // For selectedIndex 3, elementChoices[2] is read and a title "5" is sent
                        // as the number 5; a non-numeric title throws NumberFormatException, and
                        // index 0 throws out of bounds.
                        val number = question.elementChoices[choiceIndex].choiceTitle.toInt()
                        attributes.add(Answer(id, null, number))
                    }

                    is Question.NumericQuestion -> {
                        attributes.add(Answer(question.id, question.answer, null))
                    }

                    is Question.FreeTextQuestion -> {
                        attributes.add(Answer(question.id, question.answer, null))
                    }

                    is Question.DateTimeQuestion -> {
                        val id = question.id
                        val dateTimeType = question.dateTimeType
                        // "date" sends dateAnswer alone, "time" sends timeAnswer followed by a
                        // space and the UTC offset, and any other type joins dateAnswer,
                        // timeAnswer and the offset with single spaces.
                        val answerDate = when(dateTimeType) {
                            "date" -> question.dateAnswer
                            "time" -> {
                                val answerTime = question.timeAnswer
                                // The offset is read at submit time, not when the answer was
                                // picked.
                                val offset = Question.DateTimeQuestion.currentUtcOffset()
                                val baseInput = answerTime
                                "$baseInput $offset"
                            }

                            else -> {
                                val answerDate = question.dateAnswer
                                val answerTime = question.timeAnswer
                                val offset = Question.DateTimeQuestion.currentUtcOffset()

                                "${answerDate}\u0020" +
                                        "${answerTime}\u0020" +
                                        "${offset}"
                            }
                        }
                        attributes.add(Answer(id, answerDate, null))
                    }
                }
            }
        }

        val data = Data(Attributes(attributes))
        val bodyModel = SubmitFormBody(data)
        val flow = repository.submitForm(formId, bodyModel)

        // flowOn moves the upstream repository work to Dispatchers.IO, while collection stays on
        // the caller's dispatcher.
        val spec = flow.flowOn(Dispatchers.IO)
        // Suspends until the flow completes, so submitForm returns only after the last state has
        // been handled.
        spec.collect(SubmitFormCollector(this))
    }
}
