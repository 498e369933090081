package app.selection.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feature.NamedEntity

/**
 * Holds the current selection, which is changed in place and then reposted to observers.
 */
class SelectionViewModel : ViewModel() {

    /**
     * Starts empty so toggleItem has a list to edit right away.
     */
    private val mutableItems = MutableLiveData<MutableList<NamedEntity>>(ArrayList())
    val items: MutableLiveData<MutableList<NamedEntity>> = mutableItems

    private val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: MutableLiveData<Boolean> = mutableEnabled

    val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    private val mutableConfirm = MutableLiveData<Boolean>()
    val confirm: MutableLiveData<Boolean> = mutableConfirm

    private val mutableSelected = MutableLiveData<List<NamedEntity>>()
    val selected: MutableLiveData<List<NamedEntity>> = mutableSelected

    // replaceSelection clears the list before adding; keepOneSelected never removes the last item
    fun toggleItem(
        replaceSelection: Boolean,
        keepOneSelected: Boolean,
        item: NamedEntity,
    ) {
        items.value?.run {
            if (!contains(item)) {
                if (replaceSelection) clear()
                add(item)
            } else if (contains(item) && (!keepOneSelected || (keepOneSelected && size > 1))) {
                remove(item)
            }
            // The same list instance is set again so observers are notified of the in-place
            // change.
            mutableItems.value = this
        }
    }
}
