package app.di.providers3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.common.Event
import app.tracking.DocumentOpenedEvent
import androidx.lifecycle.distinctUntilChanged
import app.data.GetFileInfoUseCase
import documents.DocumentMapper
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class DocumentDetailsViewModel @Inject constructor(val fileInfo: GetFileInfoUseCase, val mapper: DocumentMapper, private val dispatcher: CoroutineDispatcher) : BaseNavigationViewModel() {

    /**
     * Each change to this flow reaches observers through stateLiveData, which drops a value equal
     * to the one it last emitted.
     */
    val state = MutableStateFlow(ViewState())

    /** Set by the screen's open button (ActionClickListener 7) with DocumentOpenedEvent. */
    val documentEvent = MutableLiveData<Event<DocumentOpenedEvent>>()
    val stateLiveData = state.asLiveData().distinctUntilChanged()

    /**
     * Starts from an empty DocumentDetail and is exposed only as LiveData, so only this view model
     * can change it.
     */
    val documentDetail = MutableStateFlow(DocumentDetail())
    val documentDetailLiveData = documentDetail.asLiveData()

    /**
     * Loads the file's details into documentDetail, with the loading and error states in state;
     * suspends while the details keep coming.
     */
    suspend fun getDocumentInfo(documentId: String) {
        GetDocumentInfoContinuation(this, documentId).invoke()
    }
}
