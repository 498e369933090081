package app.common

import android.app.Application
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import cn.p_2
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator

/**
 * Shared preferences whose keys and values are encrypted with a master key kept in the Android keystore.
 */
class SecurePreferences(application: Application) {
    val securePrefs: p1.a_2

    init {
        val builderSpec: KeyGenParameterSpec = p1.b_2.a
        // The master key spec has to be 256-bit AES-GCM with no padding, used for both encrypt and
        // decrypt; any other spec stops construction with an exception.
        if (builderSpec.getKeySize() != 256) {
            throw java.lang.IllegalArgumentException(
                "invalid key size, want 256 bits got "
                        + builderSpec.getKeySize()
                        + " bits"
            )
        }
        if (!Arrays.equals(builderSpec.getBlockModes(), arrayOf("GCM"))) {
            throw java.lang.IllegalArgumentException(
                "invalid block mode, want GCM got "
                        + Arrays.toString(builderSpec.getBlockModes())
            )
        } else if (builderSpec.getPurposes() != 3) {
            throw java.lang.IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
                        + builderSpec.getPurposes()
            )
        } else if (!Arrays.equals(builderSpec.getEncryptionPaddings(), arrayOf("NoPadding"))) {
            throw java.lang.IllegalArgumentException(
                "invalid padding mode, want NoPadding got "
                        + Arrays.toString(builderSpec.getEncryptionPaddings())
            )
        } else if (builderSpec.isUserAuthenticationRequired()
            && builderSpec.getUserAuthenticationValidityDurationSeconds() < 1
        ) {
            throw java.lang.IllegalArgumentException(
                "per-operation authentication is not "
                        + "supported (UserAuthenticationValidityDurationSeconds must be >0)"
            )
        }
        val alias = builderSpec.getKeystoreAlias()
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded before its aliases can be checked.
        keyStore.load(null)
        // The master key is generated only on first use and reused afterwards.
        if (!keyStore.containsAlias(alias)) {
            // Generate the key in the android keystore
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(builderSpec)
            keyGenerator.generateKey()
        }
        val masterKeyAlias: String = builderSpec.getKeystoreAlias()

        val context = application.applicationContext
        val keyScheme = p1.a_2.b_2.AES256_SIV
        val valueScheme = p1.a_2.c_2.AES256_GCM
        fn.b_2.a
        // The crypto primitives are registered before any keyset is built.
        p_2.e(fn.a_2(), true)
        p_2.f(fn.c_2())
        dn.a_2.a()

        // keyset for the preference keys, wrapped by the master key
        val keyManagerBuilder = gn.a_2.a_3()
        // Preference keys use deterministic AES256-SIV so the same name always encrypts to the
        // same stored key, which makes lookups possible.
        keyManagerBuilder.e = keyScheme.t
        keyManagerBuilder.d(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__")
        val keyUri = "android-keystore://$masterKeyAlias"
        if (!keyUri.startsWith("android-keystore://")) {
            throw java.lang.IllegalArgumentException("key URI must start with android-keystore://")
        }
        keyManagerBuilder.c = keyUri
        // The key URI is set first, so the builder can load the master key before it reads or
        // creates the keyset.
        val keyManager = synchronized(keyManagerBuilder) {
            if (keyManagerBuilder.c != null) {
                keyManagerBuilder.d = keyManagerBuilder.c()
            }
            keyManagerBuilder.f = keyManagerBuilder.b()
            gn.a_2(keyManagerBuilder)
        }
        val keyKeysetHandle: cn.g_2 = keyManager.a()

        // keyset for the preference values, wrapped by the master key
        val valueManagerBuilder = gn.a_2.a_3()
        // Values use AES256-GCM, where the same value encrypts differently each time.
        valueManagerBuilder.e = valueScheme.t
        valueManagerBuilder.d(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__")
        val valueUri = "android-keystore://$masterKeyAlias"
        if (!valueUri.startsWith("android-keystore://")) {
            throw java.lang.IllegalArgumentException("key URI must start with android-keystore://")
        }
        valueManagerBuilder.c = valueUri
        val valueKeysetHandle: cn.g_2 = valueManagerBuilder.a().a()

        // The key keyset gives a deterministic AEAD and the value keyset a normal AEAD, in the
        // order the constructor expects.
        val keyAead = keyKeysetHandle.a(cn.c_2::class.java)
        val valueAead = valueKeysetHandle.a(cn.a_2::class.java)

        // All data ends up in the SharedPrefs file, stored encrypted.
        securePrefs = p1.a_2(
            context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE),
            valueAead,
            keyAead
        )
    }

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
