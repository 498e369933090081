package app.selection.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feature.NamedEntity
import com.branelor.selection_bottom_dialog.SelectionEvent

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

    private val mutableSelected = MutableLiveData<SelectionEvent<NamedEntity>>()
    val selected: MutableLiveData<SelectionEvent<NamedEntity>> = mutableSelected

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

    /**
     * The done button: reports the selection to the dialog. Nothing checked gives NoFilterSelected;
     * in single-selection mode (enabled) the one checked item is Clicked; otherwise the checked
     * items go out as Data and then as SelectionsChanged.
     */
    fun confirmSelection() {
        val list = items.value.orEmpty().toList()
        when {
            list.isEmpty() -> mutableSelected.value = SelectionEvent.NoFilterSelected
            enabled.value == true -> mutableSelected.value = SelectionEvent.Clicked(list.first())
            else -> {
                mutableSelected.value = SelectionEvent.Data(list)
                mutableSelected.value = SelectionEvent.SelectionsChanged(list)
            }
        }
    }
}
