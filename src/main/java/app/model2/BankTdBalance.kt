/*
 * Asset entry pairing a bank code with its balance, both read from JSON and not settable from
 * outside.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BankTdBalance : AssetModel {

    /**
     * Both lateinit properties must be present in the JSON before equals, hashCode or toString
     * run, as reading an unset one throws.
     */
    @SerializedName("bank_code")
    lateinit var bankCode: String
        private set

    @SerializedName("balance")
    lateinit var balance: BigDecimal
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankTdBalance) return false

        if (bankCode != other.bankCode) return false
        if (balance != other.balance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bankCode.hashCode()
        result = 31 * result + balance.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankTDBalance(bankCode=$bankCode, balance=$balance)"
    }


}
