/*
 * Response detail wrapping the UserInfo found under user_info; equality, hash and text all come
 * from that one object, so they follow UserInfo's own equals and hashCode.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class GetUserInfoDetail protected constructor() : ResponseBase() {




    @SerializedName("user_info")
    lateinit  var userBean: UserInfo
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUserInfoDetail) return false

        if (userBean != other.userBean) return false

        return true
    }

    override fun hashCode(): Int {
        return userBean.hashCode()
    }

    override fun toString(): String {
        return "GetUserInfoDetail(userBean=$userBean)"
    }


}
