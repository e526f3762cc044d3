/*
 * Wraps the account_type_list that Gson fills. Equality, hashing and toString all depend only on
 * that list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BindAccountListDetail protected constructor() : ResponseBase() {
    @SerializedName("account_type_list")
    lateinit var accountTypeList: List<BindAccountGroup>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindAccountListDetail) return false
        if (accountTypeList != other.accountTypeList) return false
        return true
    }

    /**
     * Because accountTypeList is lateinit, this method, equals and toString all throw
     * UninitializedPropertyAccessException if the list was never set.
     */
    override fun hashCode(): Int = accountTypeList.hashCode()

    override fun toString(): String = "GetBindAccountListDetail(accountTypeList=$accountTypeList)"
}
