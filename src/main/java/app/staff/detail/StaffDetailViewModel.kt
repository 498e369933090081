/*
 * Shared state for the staff detail screen: the selected member and position, the contact button
 * map read by StaffButtonsAdapter, and the intents set by contact click listeners.
 */
package app.staff.detail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI

class StaffDetailViewModel : ViewModel() {
    val intentEvent = MutableLiveData<Intent>()
    val intentEvents: MutableLiveData<Intent>

    val selectedStaffMember = MutableLiveData<StaffMemberUI>()
    val selectedPosition = MutableLiveData<Int>()
    val contactButtons = MutableLiveData<HashMap<Int, String>>()

    init {
        // intentEvents is the very same LiveData object as intentEvent, so observing either one
        // sees every value set on it.
        intentEvents = intentEvent
    }
}
