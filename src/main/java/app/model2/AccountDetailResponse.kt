/*
 * Response holding a single required account detail, with equality, hashing and text based only on
 * that detail and ignoring anything inherited from ResponseBase.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * With the constructor protected, code outside the class hierarchy cannot call it directly.
 */
class AccountDetailResponse protected constructor() : ResponseBase() {

    @SerializedName("account_detail")
    lateinit var accountDetail: AccountSchema




    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountDetailResponse) return false
        if (accountDetail != other.accountDetail) return false
        return true
    }

    override fun hashCode(): Int {
        return accountDetail.hashCode()
    }

    override fun toString(): String {
        return "AccountDetailDetail(accountDetail=$accountDetail)"
    }


}
