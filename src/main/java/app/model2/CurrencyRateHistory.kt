/*
 * Carries a currency's rate history, average costs and balance from a JSON response and across
 * Android components as a Parcelable. writeToParcel emits the scalar fields and two lists, each
 * list as an int count followed by the elements' own parcel records; CurrencyRateHistoryCreator
 * reads back in the same order, delegating each element to BankAvgCost.CREATOR or
 * DailyRate.CREATOR. Equality and hashing cover all six fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CurrencyRateHistory(
    @SerializedName("currency") val currency: String,
    @SerializedName("updated_at") private val lastUpdate: Int,
    @SerializedName("buying_avg_cost") val buyingAvgCost: BigDecimal?,
    @SerializedName("bank_buying_avg_cost") val bankBuyingAvgCost: List<BankAvgCost>,
    @SerializedName("asset_balance") val assetBalance: BigDecimal,
    @SerializedName("history") val historyList: List<DailyRate>
) : ResponseBase(),
    Parcelable {

    class CurrencyRateHistoryCreator : Parcelable.Creator<CurrencyRateHistory> {
        override fun createFromParcel(parcel: Parcel): CurrencyRateHistory {
            // Reads must follow the exact order of writeToParcel; the !! throws if the currency
            // string was written as null.
            val currency = parcel.readString()!!
            val lastUpdate = parcel.readInt()
            val buyingAvgCost = parcel.readSerializable() as BigDecimal?
            val n1 = parcel.readInt()
            // The count read just before sizes and drives this loop: a written count of 2 yields
            // an ArrayList of capacity 2 and two calls to the element creator, each consuming one
            // element's record.
            val bankBuyingAvgCost = ArrayList<BankAvgCost>(n1).also { list ->
                repeat(n1) {
                    list.add(BankAvgCost.CREATOR.createFromParcel(parcel))
                }
            }
            // The non-null cast throws if a null balance was parcelled.
            val assetBalance = parcel.readSerializable() as BigDecimal
            val n2 = parcel.readInt()
            val historyList = ArrayList<DailyRate>(n2).also { list ->
                repeat(n2) {
                    list.add(DailyRate.CREATOR.createFromParcel(parcel))
                }
            }
            return CurrencyRateHistory(currency, lastUpdate, buyingAvgCost, bankBuyingAvgCost, assetBalance, historyList)
        }

        override fun newArray(size: Int): Array<CurrencyRateHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because nothing parcelled is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyRateHistory) return false

        if (currency != other.currency) return false
        if (lastUpdate != other.lastUpdate) return false
        if (buyingAvgCost != other.buyingAvgCost) return false
        if (bankBuyingAvgCost != other.bankBuyingAvgCost) return false
        if (assetBalance != other.assetBalance) return false
        if (historyList != other.historyList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currency.hashCode()
        result = 31 * result + lastUpdate
        // buyingAvgCost may be null and then contributes 0.
        result = 31 * result + (buyingAvgCost?.hashCode() ?: 0)
        result = 31 * result + bankBuyingAvgCost.hashCode()
        result = 31 * result + assetBalance.hashCode()
        result = 31 * result + historyList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetCurrencyRateHistoryDetail(currency=$currency, lastUpdate=$lastUpdate, " +
                "buyingAvgCost=$buyingAvgCost, bankBuyingAvgCost=$bankBuyingAvgCost, " +
                "assetBalance=$assetBalance, historyList=$historyList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(currency)
            writeInt(lastUpdate)
            writeSerializable(buyingAvgCost)
            // writeInt returns Unit, so also only sequences the element writes after the count
            // that the creator reads first.
            writeInt(bankBuyingAvgCost.size)
                .also {
                    bankBuyingAvgCost.forEach { it.writeToParcel(parcel, flags) }
                }
            writeSerializable(assetBalance)
            writeInt(historyList.size)
                .also {
                    historyList.forEach { it.writeToParcel(parcel, flags) }
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR = CurrencyRateHistoryCreator()
    }

}
