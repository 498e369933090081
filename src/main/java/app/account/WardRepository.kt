package app.account

import app.common.SecurePreferences
import app.network.interceptor.WardHeaderInterceptor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import mappers.WardMapper
import app.rooms.Ward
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
    val mutableWards = MutableStateFlow<List<Ward>>(listOf())
    val wards = mutableWards
    // selected ward
    val mutableWard = MutableStateFlow<Ward>(Ward())
    val ward = mutableWard

    // loads the wards of the logged in user
    fun getWards() = WardsRequest(this).resultFlow

    // loads the logged in user's info (whoami)
    fun getUserInfo() = WhoAmIRequest(this).resultFlow

    // loads the client's chat and badge service urls into the secure preferences
    fun getChatInfo(clientId: String) = ClientSettingsRequest(this, clientId).resultFlow

    // resets ward and user data
    fun reset() {
        mutableInfo.value = UserInfo()
        mutableWards.value = listOf()
        mutableWard.value = Ward()
    }

    // select a new ward
    fun selectWard(ward: Ward) {
        // reselecting the same ward skips the interceptor update
        if (mutableWard.value != ward) {
            mutableWard.value = ward
            // the interceptor is set after the flow, so outgoing requests use this ward from here
            // on
            interceptor.wardId = ward.userId
        }
    }
}
