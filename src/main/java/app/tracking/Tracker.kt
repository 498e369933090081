package app.tracking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.classes.model.SectionType

/**
 * The view model MainActivity and its screens share: whether the rooms side is shown, the class
 * section to open, and the shared class menu's state (enabled, loading, list shown).
 */
class Tracker : ViewModel() {
    val isRoomsMode = MutableLiveData<Boolean>()

    val classSectionEvent = MutableLiveData<SectionType>()

    val isSharedMenuEnabled = MutableLiveData<Boolean>()

    val isLoading = MutableLiveData<Boolean>()

    val listVisible = MutableLiveData<Boolean>()

    fun updateLoadingState(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    fun isListVisible(visible: Boolean) {
        listVisible.value = visible
    }
}
