/*
 * Response payload holding two BankCurrency lists, bank_currency_list and user_currency_list,
 * which are compared, hashed and printed as a pair.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class GetCurrencyRateDetail protected constructor() : ResponseBase() {
    /**
     * Both lists are lateinit. equals, hashCode and toString throw
     * UninitializedPropertyAccessException if either list was never set, for example when the JSON
     * lacks its key.
     */
    @SerializedName("bank_currency_list")
    lateinit var bankCurrencyList: List<BankCurrency>

    @SerializedName("user_currency_list")
    lateinit var userCurrencyList: List<BankCurrency>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCurrencyRateDetail) return false

        if (bankCurrencyList != other.bankCurrencyList) return false
        if (userCurrencyList != other.userCurrencyList) return false

        return true
    }

    override fun hashCode(): Int {
        // List.hashCode depends on element order, so the same currencies in a different order give
        // a different hash and fail equals.
        var result = bankCurrencyList.hashCode()
        result = 31 * result + userCurrencyList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetCurrencyRateDetail(bankCurrencyList=$bankCurrencyList, userCurrencyList=$userCurrencyList)"
    }
}
