/*
 * Holds two lists of AccountAutoSync that Gson fills from the "account_list" and "ob_account_list"
 * keys of a response. Instances are compared, hashed and printed by those two lists.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AccountAutoSyncListDetail protected constructor() : ResponseBase() {
    @SerializedName("account_list")
    lateinit var accountAutoSyncList: List<AccountAutoSync>

    @SerializedName("ob_account_list")
    lateinit var obAccountAutoSyncList: List<AccountAutoSync>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountAutoSyncListDetail) return false
        if (accountAutoSyncList != other.accountAutoSyncList) return false
        if (obAccountAutoSyncList != other.obAccountAutoSyncList) return false
        return true
    }

    /**
     * Both lists are lateinit, so hashCode, equals and toString throw
     * UninitializedPropertyAccessException if the response lacked either key.
     */
    override fun hashCode(): Int {
        return accountAutoSyncList.hashCode() * 31 + obAccountAutoSyncList.hashCode()
    }

    override fun toString(): String {
        return "AccountAutoSyncListDetail(accountAutoSyncList=$accountAutoSyncList, " +
                "obAccountAutoSyncList=$obAccountAutoSyncList)"
    }

}
