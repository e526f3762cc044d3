/*
 * Wraps a currency list that Gson reads from JSON. Equality and hash are delegated to the list, so
 * element order and each Currency's own equals decide the result.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import app.model.Currency

class GetCurrencyListDetail protected constructor() : ResponseBase() {

    /**
     * Stays unset if the JSON has no currencyList key, and every member below then throws when it
     * reads this property.
     */
    @SerializedName("currencyList")
    lateinit var currencyList: List<Currency>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCurrencyListDetail) return false
        return !(currencyList != other.currencyList)
    }

    override fun hashCode(): Int {
        return currencyList.hashCode()
    }

    override fun toString(): String {
        return "GetCurrencyListDetail(currencyList=$currencyList)"
    }

}
