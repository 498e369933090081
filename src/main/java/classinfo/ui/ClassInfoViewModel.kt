/*
 * Keeps the class-info screen's state, each value as an internally writable MutableLiveData paired
 * with a read-only LiveData for observers. Construction marks loading as true and starts
 * loadClassInfo in viewModelScope on the given dispatcher, and that function then fills in the
 * name, teachers, loading and error values.
 */
package classinfo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.rooms.classinfo.ClassInfoUseCase
import app.classes.model.ClassModel
import app.common.Event
import app.tracking.BaseNavigationViewModel
import classinfo.ClassInfoUiMapper
import classinfo.TeacherUI as TeacherUi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import repository.flow.FlowProvider

class ClassInfoViewModel(
        currentClassUseCase: FlowProvider,
        val classInfoUseCase: ClassInfoUseCase,
        val mapper: ClassInfoUiMapper,
        dispatcher: CoroutineDispatcher,
) : BaseNavigationViewModel() {

    /**
     * The generic cast is unchecked, so the event type is not verified when the LiveData is
     * created.
     */
    @Suppress("UNCHECKED_CAST")
    val currentClass = currentClassUseCase().asLiveData() as LiveData<Event<ClassModel>>
    internal val classNameState = MutableLiveData("")
    val classNameLive: LiveData<String> = classNameState

    internal val errorState = MutableLiveData(false)
    val errorStateLive: LiveData<Boolean> = errorState
    internal val loadingState: MutableLiveData<Boolean>
    val loadingStateLive: LiveData<Boolean>
    internal val teachersState = MutableLiveData<List<TeacherUi>>(emptyList())
    val teachersLive: LiveData<List<TeacherUi>> = teachersState

    init {
        errorState.value = false
        loadingState = MutableLiveData()
        loadingStateLive = loadingState
        // Stays true until loadClassInfo receives a result that matches one of its branches.
        loadingState.value = true

        viewModelScope.launch(dispatcher) {
            loadClassInfo()
        }
    }

}
