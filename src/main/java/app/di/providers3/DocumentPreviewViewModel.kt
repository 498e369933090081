/*
 * Holds the preview screen's view state, which starts as a loading event with the loading label
 * and is exposed as LiveData, along with the repository's current class state reference.
 */
package app.di.providers3

import androidx.lifecycle.asLiveData
import app.classes.ClassesRepository
import app.common.Event
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.sciotovalleyoh.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class DocumentPreviewViewModel @Inject constructor(classesRepository: ClassesRepository) : BaseNavigationViewModel(){

    val state = MutableStateFlow(Event(ViewState(label = R.string.loading_progress)))
    val stateLiveData = state.asLiveData()

    val classes = classesRepository.currentClassStateRef

}
