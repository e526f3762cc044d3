/*
 * Holds a time deposit account's id, name, balance and duration options as an AssetModel, compares
 * and hashes on all four fields, and prints as its name alone.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class TimeDepositAccount(
        @SerializedName("id") var id: String,
        @SerializedName("chinese_name") var name: String,
        @SerializedName("user_balance") var userBalance: BigDecimal,
        @SerializedName("time_deposit_duration_options") var timeDepositDurationOpts: List<TDDurationOptions>
) : AssetModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeDepositAccount) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // BigDecimal equality is scale-sensitive: balances of 100.0 and 100.00 make two accounts
        // unequal.
        if (userBalance != other.userBalance) return false
        if (timeDepositDurationOpts != other.timeDepositDurationOpts) return false

        return true
    }

    /**
     * Folds the same four fields that equals compares, with 31 as multiplier, so equal accounts
     * always hash alike.
     */
    override fun hashCode():Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + userBalance.hashCode()
        result = 31 * result + timeDepositDurationOpts.hashCode()
        return result
    }

    /**
     * Printing or string-templating the object yields only its name, not its id or balance.
     */
    override fun toString() = name
}
