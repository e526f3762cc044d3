/*
 * Carries the supported currency list from the "support_currency_list" key as a read-only
 * constructor value. Equality, hashing and the text form all delegate to that list, so element
 * equality and order decide whether two instances match.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 取得支持幣別表
 */
class SupportedCurrencyDetail(
    @SerializedName("support_currency_list")
    val supportedCurrencyList: List<TimeDepositAccount>
) : ResponseBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupportedCurrencyDetail) return false

        if (supportedCurrencyList != other.supportedCurrencyList) return false

        return true
    }

    override fun hashCode(): Int {
        return supportedCurrencyList.hashCode()
    }

    override fun toString(): String {
        return "SupportedCurrencyDetail(supportedCurrencyList=$supportedCurrencyList)"
    }

}
