package app.common

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Shared preferences whose keys and values are encrypted with a master key kept in the Android keystore.
 */
class SecurePreferences(application: Application) {
    val securePrefs: SharedPreferences

    init {
        // The master key is 256-bit AES-GCM in the Android keystore, generated on first use and
        // reused afterwards.
        val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        val context = application.applicationContext
        // Preference keys use deterministic AES256-SIV so the same name always encrypts to the
        // same stored key, which makes lookups possible; values use AES256-GCM, where the same
        // value encrypts differently each time. Both keysets are wrapped by the master key.
        // All data ends up in the SharedPrefs file, stored encrypted.
        securePrefs = EncryptedSharedPreferences.create(
            "SharedPrefs",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getSecurePreferences(): SharedPreferences = securePrefs

    /** The encrypted preferences themselves, as most callers read them. */
    val preferences: SharedPreferences get() = securePrefs
    val sharedPreferences: SharedPreferences get() = securePrefs

    fun getBoolean(name: String, default: Boolean): Boolean = securePrefs.getBoolean(name, default)

    fun putString(key: String?, value: String?) {
        // Writes are applied in the background and not committed synchronously.
        securePrefs.edit().putString(key, value).apply()
    }

    fun getString(key: String?, default: String?): String {
        // A missing value with a null default comes back as an empty string, never null.
        return securePrefs.getString(key, default) ?: ""
    }

    fun putBoolean(name: String, value: Boolean) {
        securePrefs.edit().putBoolean(name, value).apply()
    }
}
