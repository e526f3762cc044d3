/*
 * Holds optional dual-card and foreign-currency amounts, currencies, rates, an exchange date and
 * an auth code for a credit transaction, as Gson fills them from JSON. equals and hashCode both
 * cover all eight fields, including the two private ones.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * authcode and foreignCurrencyRate are private, so only this class and reflection-based tools such
 * as Gson can read them.
 */
class TransactionCreditDetailSchema {
    @SerializedName("authcode")
    private var authcode: String? = null
    @SerializedName("dual_card_amount")
    var dualCardAmount: BigDecimal? = null
    @SerializedName("dual_card_currency")
    var dualCardCurrency: String? = null
    @SerializedName("dual_card_currency_rate")
    var dualCardCurrencyRate: BigDecimal? = null
    @SerializedName("foreign_amount")
    var foreignAmount: BigDecimal? = null
    @SerializedName("foreign_currency")
    var foreignCurrency: String? = null
    @SerializedName("foreign_currency_rate")
    private var foreignCurrencyRate: BigDecimal? = null
    @SerializedName("foreign_exchange_date")
    var foreignExchangeDate: Int? = null

    /**
     * BigDecimal equality counts scale, so rates of 1.5 and 1.50 make two instances unequal even
     * though the values match numerically.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionCreditDetailSchema) return false
        if (dualCardCurrency != other.dualCardCurrency) return false
        if (dualCardCurrencyRate != other.dualCardCurrencyRate) return false
        if (dualCardAmount != other.dualCardAmount) return false
        if (foreignCurrency != other.foreignCurrency) return false
        if (foreignCurrencyRate != other.foreignCurrencyRate) return false
        if (foreignAmount != other.foreignAmount) return false
        if (foreignExchangeDate != other.foreignExchangeDate) return false
        if (authcode != other.authcode) return false

        return true
    }

    /**
     * Each field is nullable, and Kotlin's Any?.hashCode() returns 0 for null. An all-null
     * instance therefore stays at 0 through every 31*result step. foreignExchangeDate contributes
     * its own Int value when set.
     */
    override fun hashCode(): Int {
        var result = dualCardCurrency.hashCode()
        result = 31 * result + dualCardCurrencyRate.hashCode()
        result = 31 * result + dualCardAmount.hashCode()
        result = 31 * result + foreignCurrency.hashCode()
        result = 31 * result + foreignCurrencyRate.hashCode()
        result = 31 * result + foreignAmount.hashCode()
        result = 31 * result + foreignExchangeDate.hashCode()
        result = 31 * result + authcode.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionCreditDetailSchema(dualCardCurrency=$dualCardCurrency, dualCardCurrencyRate=$dualCardCurrencyRate, dualCardAmount=$dualCardAmount, foreignCurrency=$foreignCurrency, foreignCurrencyRate=$foreignCurrencyRate, foreignAmount=$foreignAmount, foreignExchangeDate=$foreignExchangeDate, authcode=$authcode)"
    }
}
