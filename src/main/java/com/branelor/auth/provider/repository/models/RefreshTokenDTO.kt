/*
 * Body of a refresh_token grant request, with client fields and grantType filled by default.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Only refreshToken has no fixed value, so callers pass the stored token by name.
 */
data class RefreshTokenDTO(

    @SerializedName("client_id")
    val clientId:String="YOUR_CLIENT_ID",
    @SerializedName("client_secret")
    val clientSecret:String="YOUR_CLIENT_SECRET",
    @SerializedName("grant_type")
    val grantType:String="refresh_token",
    @SerializedName("refresh_token")
    val refreshToken:String?=null

)
