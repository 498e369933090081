package auth

import app.common.SecurePreferences

/**
 * Base URL of the sign-in service's web pages (social sign-in, reset password): the stored
 * social_auth_url when one is set, else [scheme]://[host]/ (the app's social_auth_scheme and
 * social_auth_host).
 */
fun signInPagesUrl(preferences: SecurePreferences, scheme: String, host: String): String =
    preferences.getString("social_auth_url", null).ifEmpty { "$scheme://$host/" }
