/*
 * Converts form choice elements into survey answer options, one option per element, keeping input
 * order, for the details view model's choice questions.
 */
package app.forms.details

import app.survey.AnswerOption
import forms3.ElementChoice

class ChoiceMapper {

    fun toChoices(elementChoices: List<ElementChoice>): ArrayList<AnswerOption> {
        val arrayList = ArrayList<AnswerOption>()
        for (elementChoice in elementChoices) {
            arrayList.add(
                AnswerOption(
                    elementChoice.questionId, elementChoice.choiceId.toInt(), elementChoice.choiceTitle
                )
            )
        }
        return arrayList
    }

}
