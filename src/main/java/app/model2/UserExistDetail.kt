/*
 * Holds the is_exist flag from a response. The flag stays false unless the payload sets it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UserExistDetail protected constructor(): ResponseBase(){
    @SerializedName("is_exist")
    var isExist: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserExistDetail) return false
        return isExist == other.isExist
    }

    /**
     * The hash maps true to 1 and false to 0, so it matches equals, which compares only this flag.
     */
    override fun hashCode(): Int = if (isExist) 1 else 0

    override fun toString(): String = "UserExistDetail(isExist=$isExist)"
}
