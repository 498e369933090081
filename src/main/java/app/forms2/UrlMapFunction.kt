/*
 * Turns a form url into LiveData of an AssessmentResource's result flow. FormsViewModel applies it
 * through switchMap on mutableUrl, so each new url replaces the previous source.
 */
package app.forms2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import assessment.data.AssessmentResource

class UrlMapFunction(
    val viewModel: FormsViewModel
) : Function<String, LiveData<*>> {
    
    override fun apply(url: String): LiveData<*> {
        val repository = viewModel.repository
        val assessmentResource = AssessmentResource(repository, url)
        val resultFlow = assessmentResource.resultFlow
        val liveData = resultFlow.asLiveData()
        return liveData
    }
}
