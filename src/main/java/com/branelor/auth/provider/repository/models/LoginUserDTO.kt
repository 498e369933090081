/*
 * Builds the body of a password-grant token request, written with the snake_case keys named in
 * each annotation.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Client fields, scope and grantType carry defaults, so callers pass only userName and password as
 * named arguments.
 */
data class LoginUserDTO (
    @SerializedName("client_id")
    val clientId : String ="YOUR_CLIENT_ID",
    @SerializedName("client_secret")
    val clientSecret:String= "YOUR_CLIENT_SECRET",
    @SerializedName("scope")
    val scope:String= "openid",
    @SerializedName("grant_type")
    val grantType :String="password",
    @SerializedName("username")
    val userName : String,
    @SerializedName("password")
    val password : String,
)
