/*
 * Stand-in for the device's Android Keystore: the "AndroidKeyStore" JCA provider, which the
 * Robolectric host lacks. Keys live in memory for the process; a KeyPairGenerator made with a
 * KeyGenParameterSpec stores its pair under the spec's alias, as on a device. The host (the tests,
 * the start command) registers it with AndroidKeyStoreStandIn.install() before the app's
 * util/KeyStoreCrypto is first used.
 */
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Backs the AndroidKeyStore provider name with one in-process map: its EC KeyPairGenerator stores
 * each pair under the KeyGenParameterSpec alias, and its KeyStore reads, lists and deletes from
 * that map, so keys are gone when the process ends, unlike on a device keystore.
 */
object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"
    internal val pairs = ConcurrentHashMap<String, KeyPair>()

    fun install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(Provider)
    }

    private object Provider : java.security.Provider(NAME, "1.0", "In-memory Android Keystore stand-in") {
        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyPairGenerator.EC", EcGenerator::class.java.name)
        }
    }

    /** A certificate that only carries the public key, so a private-key entry can be built. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        /**
         * Returns the raw public key encoding, and both verify methods accept anything, unlike the
         * self-signed certificate a device keystore issues for a generated pair.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "KeyCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            pairs[alias]?.let { arrayOf(KeyCertificate(it.public)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        /**
         * Gives the time of the call, not the time the pair was made, which is what a device
         * keystore reports.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (pairs.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by KeyPairGenerator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by KeyPairGenerator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("no certificate entries")
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = pairs.containsKey(alias)
        override fun engineSize(): Int = pairs.size
        override fun engineIsKeyEntry(alias: String): Boolean = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            pairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            pairs[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(KeyCertificate(it.public))) }
    }

    /** EC pairs on the curve the spec names, kept under the spec's alias. */
    class EcGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
            this.random = random
        }

        override fun generateKeyPair(): KeyPair {
            val spec = spec ?: throw IllegalStateException("not initialized")
            val pair = KeyPairGenerator.getInstance("EC").run {
                initialize(spec.algorithmParameterSpec, random ?: SecureRandom())
                generateKeyPair()
            }
            pairs[spec.keystoreAlias] = pair
            return pair
        }
    }
}
