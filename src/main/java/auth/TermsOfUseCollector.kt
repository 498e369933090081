package auth

import app.common.UiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * Body of the accept-terms flow that the terms-of-use binding starts: it sends the acceptance
 * and passes on its states. The continuation argument of the generated call is not used.
 */
class TermsOfUseCollector(
    private val authRepository: AuthRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (FlowCollector<UiState<Boolean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiState<Boolean>>) {
        collector.emitAll(authRepository.acceptTermsOfUse())
    }
}
