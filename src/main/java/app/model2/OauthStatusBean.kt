/*
 * Two flags from JSON, is_register and is_token_exist, both false unless the response sets them.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class OauthStatusBean {

    @SerializedName("is_register")
    var isRegister: Boolean = false
        private set

    @SerializedName("is_token_exist")
    var isTokenExist: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OauthStatusBean) return false

        if (isRegister != other.isRegister) return false
        if (isTokenExist != other.isTokenExist) return false

        return true
    }

    /**
     * Flags map to 1 or 0; isRegister true and isTokenExist false give 31 * 1 + 0 = 31, while the
     * reverse gives 1.
     */
    override fun hashCode(): Int {
        var result = if (isRegister) 1 else 0
        result = 31 * result + (if (isTokenExist) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "OauthStatusBean(isRegister=$isRegister, isTokenExist=$isTokenExist)"
    }


}
