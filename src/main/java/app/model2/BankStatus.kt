/*
 * Holds a bank's capability flags read from JSON: the entry values it supports, and whether
 * authentication and registration are enabled. The booleans start as false, so a response that
 * leaves them out reads as disabled. Equality and hashing cover all three fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BankStatus {

    @SerializedName("supported_entry")
    var entrys: List<String>? = null
        private set

    @SerializedName("is_authenticate_enable")
    var isAuthEnable = false
        private set

    @SerializedName("is_register_enable")
    var isRegisterEnable = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankStatus) return false

        if (isAuthEnable != other.isAuthEnable) return false
        if (isRegisterEnable != other.isRegisterEnable) return false
        if (entrys != other.entrys) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0. With auth on, register off and no entries, the steps give 1,
        // then 31*1+0 = 31, then 31*31+0 = 961.
        var result = if (isAuthEnable) 1 else 0
        result = 31 * result + (if (isRegisterEnable) 1 else 0)
        result = 31 * result + (entrys?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BankStatusBean(isAuthEnable=$isAuthEnable, isRegisterEnable=$isRegisterEnable, entrys=$entrys)"
    }
}
