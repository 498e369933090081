/*
 * Registers an in-memory JCA provider named AndroidKeyStore whose store and AES generator share
 * the keys map; keys are lost with the JVM, unlike the device's store, which keeps them.
 */
package launcher

/*
 * Stand-in for the device's "AndroidKeyStore", which Robolectric (the host here) does not have: a JCA
 * provider of that name whose KeyStore keeps secret keys in memory and whose AES KeyGenerator takes
 * a KeyGenParameterSpec, so that the app's encrypted preferences can make and find their master key.
 * HostRunner installs it before the Application starts; it lives outside Robolectric's sandbox, so it
 * reads the spec (a sandbox class) by reflection.
 */

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

object HostKeyStore {
    internal val keys = java.util.concurrent.ConcurrentHashMap<String, Key>()

    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(ProviderImpl())
    }

    class ProviderImpl : Provider("AndroidKeyStore", "1.0", "in-memory stand-in of the device key store") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Gives the time of the call, not the key's creation time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: AlgorithmParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised with a KeyGenParameterSpec")
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            // Only size and alias are read: unlike a device key, this one has no purpose or
            // block-mode limits and its bytes are readable.
            generator.init(spec.javaClass.getMethod("getKeySize").invoke(spec) as Int)
            val alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            return generator.generateKey().also { keys[alias] = it }
        }
    }
}
