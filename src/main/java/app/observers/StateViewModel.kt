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
    private val mutableLongA = MutableLiveData<Long?>()
    val longA: LiveData<Long?> = mutableLongA

    private val mutableLongB = MutableLiveData<Long?>()
    val longB: LiveData<Long?> = mutableLongB

    private val observableObject = MutableLiveData<Any?>()

    val observable: LiveData<Any?> = observableObject
}
