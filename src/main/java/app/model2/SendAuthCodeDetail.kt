/*
 * Response payload that gives the length of a sent auth code and its can_resend_at value, compared
 * and hashed on both.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SendAuthCodeDetail protected constructor() : ResponseBase() {
    @SerializedName("authcode_length")
    var codeLength = 0
        private set

    @SerializedName("can_resend_at")
    var resendTime: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SendAuthCodeDetail) {
            if (codeLength != other.codeLength) {
                return false
            }
            return if (resendTime != other.resendTime) {
                false
            } else true
        }
        return false
    }

    /**
     * The Long hash folds its high and low halves together; with length 6 and resend time 0 the
     * result is 31*6+0 = 186.
     */
    override fun hashCode(): Int {
        var result = codeLength
        result = 31 * result + resendTime.hashCode()
        return result
    }

    override fun toString(): String {
        return (SendAuthCodeDetail::class.java.simpleName + "(codeLength=" + codeLength
                + ", resendTime=" + resendTime + ")")
    }
}
