package app.forms2

import androidx.lifecycle.q_2
import assessment.data.AssessmentResource
import kotlin.coroutines.CoroutineContext
import l.a_2

class UrlMapFunction(
    val viewModel: FormsViewModel
) : a_2<String, androidx.lifecycle.i_2<*>> {
    
    /**
     * Each new url builds a fresh AssessmentResource and turns its result flow into LiveData.
     */
    override fun apply(url: String): androidx.lifecycle.i_2<*> {
        val repository = viewModel.repository
        val assessmentResource = AssessmentResource(repository, url)
        val resultFlow = assessmentResource.resultFlow
        val liveData = q_2.i(resultFlow, null as CoroutineContext?, 3)
        return liveData
    }
}
