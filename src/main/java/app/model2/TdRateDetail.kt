/*
 * Response detail holding the BankTDRate list under rate_list; equality and hash are those of the
 * list, so they depend on order and on BankTDRate's own equals.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TdRateDetail protected constructor() : ResponseBase() {

    @SerializedName("rate_list")
    lateinit var rates: List<BankTDRate>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdRateDetail) return false

        if (rates != other.rates) return false

        return true
    }

    override fun hashCode(): Int {
        return rates.hashCode()
    }

    override fun toString(): String {
        return "TDRateDetail(rates=$rates)"
    }


}
