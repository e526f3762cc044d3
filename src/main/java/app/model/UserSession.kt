/*
 * Keeps the signed-in user's id, contact fields and identity flag in one process-wide object,
 * along with a cached SHA-256 hex digest of the id. Setting id logs it to Crashlytics and
 * recomputes the digest, getEncodeId returns the cached digest or computes it, and clear resets
 * every field without logging.
 */
package app.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object UserSession {
    // Backing value, so clear() can reset the id without the setter's side effects
    private var currentId: Int = -1

    var id: Int
        get() = currentId
        set(id) {
            FirebaseCrashlytics.getInstance().log(id.toString())

            currentId = id
            cachedEncodeId = null

            // The cache is reset on every id change and in clear(), so the hash follows the current id.
            if (cachedEncodeId == null) {
                computeEncodedId();
            }
        }

    var mail: String? = null

    var phone: String? = null

    var identity: String? = null
    var isIdentityEditable: Boolean = false

    private var cachedEncodeId: String? = null

    fun getEncodeId(): String {
        return cachedEncodeId ?: computeEncodedId()
    }

    private fun toHex(bs: ByteArray): String {
        var result = ""
        for (i in 0 until bs.size) {
            // The and 0xFF turns a signed byte into 0..255, so -1 becomes ff, and single digits
            // such as a get a leading 0.
            val temp = Integer.toHexString(bs[i].toInt() and 0xFF)
            if (temp.length == 1) {
                result += "0"
            }
            result += temp
        }
        return result
    }

    private fun computeEncodedId(): String {
        // The hash covers the decimal text of id, so after clear() it hashes "-1"; the result is
        // 64 hex characters.
        val src = id.toString()
        val key = src.toByteArray(StandardCharsets.UTF_8)
        try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(key)
            val bs = md.digest()
            val spw = toHex(bs)
            cachedEncodeId = spw
            return spw
        } catch (e: NoSuchAlgorithmException) {
            // The empty string is not cached, so a later call tries again.
            return ""
        }
    }

    fun clear() {
        currentId = -1
        mail = null
        phone = null
        identity = null
        cachedEncodeId = null
    }
}
