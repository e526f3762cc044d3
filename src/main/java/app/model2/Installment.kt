/*
 * Holds an installment's action, info text and status code from JSON, with equality, hashing and
 * text built from all three.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class Installment {
    @SerializedName("action")
    var action: String? = null
    @SerializedName("info")
    lateinit var info: String
    @SerializedName("status")
    var status: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Installment) return false
        if (status != other.status) return false
        if (info != other.info) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status
        result = 31 * result + info.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Installment(status=$status, info=$info, action=$action)"
    }

}
