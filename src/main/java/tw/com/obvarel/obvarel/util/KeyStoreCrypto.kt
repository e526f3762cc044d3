/*
 * Wraps the Android Keystore, which is opened once when the object is first used.
 * generateSignatureKeyPair stores an EC P-256 key pair under KEYSTORE_SIGNATURE_ALIAS, and sign
 * later reads that entry to sign a fixed message. The key must therefore be generated before sign
 * is called. encryptRsa does not touch the keystore: it encrypts with an RSA public key passed in
 * as PEM text. deleteKey removes any alias.
 */
package tw.com.obvarel.obvarel.util

import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal
import tw.com.obvarel.obvarel.application.BasicApplication

object KeyStoreCrypto {
    private const val KEYSTORE_ALIAS = "OBVAREL_TEST_KEYSTORE"
    const val KEYSTORE_SIGNATURE_ALIAS = "OBVAREL_SIGNATURE_KEYSTORE"
    const val KEYSTORE_PROVIDER = "AndroidKeyStore"
    const val RSA_MODE = "RSA/ECB/PKCS1Padding"
    private const val AES_MODE = "AES/GCM/NoPadding"

    /**
     * Assigned in init; loading with a null parameter is how the AndroidKeyStore provider is
     * opened.
     */
    private var keyStore: KeyStore

    // RSA encryption/decryption 參數
    private const val rsaDecryptBlock = 256

    private const val rsaEncryptBlock = 244

    init {
        keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
        keyStore.load(null)
    }

    /**
     * An alias that is absent is ignored rather than raising an error.
     */
    fun deleteKey(alias: String) {
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias)
        }
    }

    /**
     * Strips the PEM armour and whitespace, decodes the X.509 SubjectPublicKeyInfo bytes into an
     * RSA key, and encrypts with PKCS#1 v1.5 padding in a single doFinal. The plaintext must fit
     * one block: a 2048-bit key takes at most 256 − 11 = 245 bytes and yields 256 cipher bytes,
     * which become 344 Base64 characters.
     */
    fun encryptRsa(plainText: String, pem: String): String {
        val publicKeyPEM = pem
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
        // Base64.decode needs the key body without the line breaks and indentation a PEM usually
        // carries.
        val filteredPublicKey =
            Regex("[\n\t\\s]").replace(publicKeyPEM, "")

        val keySpec =
            X509EncodedKeySpec(Base64.decode(filteredPublicKey, Base64.DEFAULT))
        val kf: KeyFactory = KeyFactory.getInstance("RSA")
        val publicKey: PublicKey = kf.generatePublic(keySpec)

        val cipher = Cipher.getInstance(RSA_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        plainText.toByteArray().let {
            val tmp = cipher.doFinal(it) ?: ByteArray(0)
            // Base64.DEFAULT wraps output every 76 characters; removing the newlines gives one
            // continuous string.
            return Base64.encodeToString(
                tmp,
                Base64.DEFAULT
            )!!.replace("\n", "")
        }
    }

    /**
     * The private key stays inside AndroidKeyStore under KEYSTORE_SIGNATURE_ALIAS. The returned
     * pair exposes the public key to the caller.
     */
    fun generateSignatureKeyPair() : KeyPair {
        val kpg = KeyPairGenerator.getInstance("EC", KEYSTORE_PROVIDER)

        val keygenParameter: AlgorithmParameterSpec
        // From API 23 the spec declares the sign and verify purposes and the allowed digests.
        // SHA-256 must be in this list because sign uses SHA256withECDSA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val builder = KeyGenParameterSpec.Builder(
                KEYSTORE_SIGNATURE_ALIAS,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
            )
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(
                    KeyProperties.DIGEST_SHA256,
                    KeyProperties.DIGEST_SHA384,
                    KeyProperties.DIGEST_SHA512
                )

            keygenParameter = builder.build()
        } else {
            // The older KeyPairGeneratorSpec path needs a self-signed certificate subject, a
            // serial number and a validity window. Here the window runs from now until three years
            // later.
            val startDate = GregorianCalendar()
            val endDate = GregorianCalendar()
            endDate.add(Calendar.YEAR, 3)

            keygenParameter = KeyPairGeneratorSpec.Builder(BasicApplication.getAppContext())
                .setAlias(KEYSTORE_SIGNATURE_ALIAS)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setSubject(X500Principal("CN=$KEYSTORE_SIGNATURE_ALIAS"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(startDate.time)
                .setEndDate(endDate.time)
                .build()
        }


        // The generator must be initialized with the spec before generateKeyPair.
        with(kpg) {
            initialize(keygenParameter)
        }
        return kpg.generateKeyPair()
    }

    /**
     * Signs the fixed bytes of "Ledgerly" with the stored private key and returns the DER
     * signature as single-line Base64.
     */
    fun sign() : String {
        val entry = keyStore.getEntry(KEYSTORE_SIGNATURE_ALIAS, null)
        // This also covers a missing alias, where getEntry gives null; both cases end in an
        // ApiException carrying status 999.
        if (entry !is KeyStore.PrivateKeyEntry) {
            throw ApiException(Status(999))
        }

        val signature = Signature.getInstance("SHA256withECDSA").apply {
            initSign(entry.privateKey)
        }
        signature.update("Ledgerly".toByteArray())

        return  Base64.encodeToString(signature.sign(), Base64.DEFAULT).replace("\n", "")
    }
}
