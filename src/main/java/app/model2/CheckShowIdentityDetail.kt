/*
 * Wraps one flag from is_need_to_check, which stays false when the key is absent, with equality on
 * that flag alone.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CheckShowIdentityDetail protected constructor(): ResponseBase() {
    @SerializedName("is_need_to_check")
    var needCheck = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckShowIdentityDetail) return false

        if (needCheck != other.needCheck) return false

        return true
    }

    /**
     * Maps false to 0 and true to 1, matching equals.
     */
    override fun hashCode(): Int {
        return if (needCheck) 1 else 0
    }

    override fun toString(): String {
        return ("CheckShowIdentityDetail(needCheck=" + needCheck + ")")
    }
}
