/*
 * Holds the response body returned when an OTP is requested: a session key prefix and an expiry
 * value. Both setters are private, and equality and hashing ignore any state inherited from
 * ResponseBase.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OtpDetail protected constructor() : ResponseBase() {

    @SerializedName("session_key_prefix")
    var sessionKeyPrefix: String? = null
        private set

    @SerializedName("expire_at")
    var expireAt = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpDetail) return false

        if (sessionKeyPrefix != other.sessionKeyPrefix) return false
        if (expireAt != other.expireAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionKeyPrefix?.hashCode() ?: 0
        // With a null prefix and expireAt=60, the hash is 31*0+60 = 60.
        result = 31 * result + expireAt
        return result
    }

    override fun toString(): String {
        return "GetOtpDetail(sessionKeyPrefix=$sessionKeyPrefix, expireAt=$expireAt)"
    }
}
