/*
 * Request body pairing a device token with a numeric clientId; application has a fixed default.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

data class RecordDeviceBody(
    @SerializedName("application")
    val application : String = "school_app_android",
    @SerializedName("device_token")
    val fcmToken : String,
    @SerializedName("client_id")
    val clientId : Int
)
