package app.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Each LiveData is exposed read-only while its mutable backing field stays private.
 */
class StateViewModel : ViewModel() {

    /**
     * Both longs start with no value, so observers get nothing until one is set.
     */
    private val mutableLongA = MutableLiveData<Long>()
    val selectedFilterId: LiveData<Long> = mutableLongA

    private val mutableLongB = MutableLiveData<Long?>()
    val longB: LiveData<Long?> = mutableLongB

    private val observableObject = MutableLiveData<Any?>()

    val filterSelection: LiveData<Any?> = observableObject

    /** The filter whose chip is checked now (longB), or null when no chip is checked. */
    fun checkFilter(filterId: Long?) {
        mutableLongB.value = filterId
    }

    /**
     * The done button: a checked filter becomes the selected filter; with none checked the
     * filters are cleared (filterSelection emits).
     */
    fun applyFilter() {
        val filterId = mutableLongB.value
        if (filterId != null) {
            mutableLongA.value = filterId
        } else {
            observableObject.value = Any()
        }
    }
}
