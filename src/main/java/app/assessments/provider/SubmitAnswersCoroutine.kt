package app.assessments.provider

import app.common.UiState
import assessment.SubmitQuestion
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of the submit flow: sends the answers through the repository and passes on its states
 * (Loading, then the result). [complete] turns the answers in; false saves them as a draft.
 */
class SubmitAnswersCoroutine(
    private val repository: AssessmentsRepository,
    private val assessmentId: String,
    private val complete: Boolean,
    private val fields: List<SubmitQuestion>
) : suspend (FlowCollector<UiState<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiState<*>>) {
        collector.emitAll(repository.submitAnswers(assessmentId, complete, fields))
    }
}
