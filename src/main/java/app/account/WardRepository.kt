package app.account

import app.common.SecurePreferences
import app.network.interceptor.WardHeaderInterceptor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import mappers.WardMapper
import userdata.ClassItem
import userdata.UserInfo

/**
 * holds the user, ward list and selected ward state shared by the account requests
 */
class WardRepository @Inject constructor(
        val clientId: Int,
        val api: AccountApi,
        val mapper: WardMapper,
        // holds the selected ward id for outgoing requests
        roomsRequestInterceptor: WardHeaderInterceptor,
        sharedPreferencesManager: SecurePreferences
) {
    val interceptor = roomsRequestInterceptor
    val sharedPreferences = sharedPreferencesManager

    // information for the currently logged in user
    val mutableInfo = MutableStateFlow<UserInfo>(UserInfo())
    val info = mutableInfo
    // list of wards associated with the currently logged in user
    val mutableWards = MutableStateFlow<List<ClassItem>>(listOf())
    val wards = mutableWards
    // selected ward
    val mutableWard = MutableStateFlow<ClassItem>(ClassItem())
    val ward = mutableWard

    // resets ward and user data
    fun reset() {
        mutableInfo.value = UserInfo()
        mutableWards.value = listOf()
        mutableWard.value = ClassItem()
    }

    // select a new ward
    fun selectWard(ward: ClassItem) {
        // reselecting the same ward skips the interceptor update
        if (mutableWard.value != ward) {
            mutableWard.value = ward
            // the interceptor is set after the flow, so outgoing requests use this ward from here
            // on
            interceptor.setWardId(ward.id)
        }
    }
}
