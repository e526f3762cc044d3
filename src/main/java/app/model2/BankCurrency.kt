/*
 * Describes one bank's rates and fees for a currency, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and BankCurrencyCreator must handle the
 * thirteen fields in exactly the same order and with matching types, since a Parcel carries no
 * field names. Nullable amounts go through writeSerializable, so a missing value survives the
 * round trip as null. equals and hashCode cover every field, including the private fee fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * @param bankNameAka 顯示用 銀行名稱 Pseudonym
 * @param fee 匯款手續費
 * @param cashBuy 現金買入
 * @param cashSell 現金賣出
 * @param cashFee 提領紙鈔手續費
 * @param minFee 最低手續費
 * @param maxFee 最高手續費
 * @param balance 金融機構餘額
 */
class BankCurrency(
    @SerializedName("bank_code") val bankCode: String,
    @SerializedName("bank_name_aka") val bankNameAka: String,
    @SerializedName("group_name") private val groupName: String,
    @SerializedName("buy") val buy: BigDecimal,
    @SerializedName("sell") val sell: BigDecimal,
    @SerializedName("fee") private var fee: BigDecimal?,
    @SerializedName("cash_buy") var cashBuy: BigDecimal?,
    @SerializedName("cash_sell") var cashSell: BigDecimal?,
    @SerializedName("cash_fee") private var cashFee: BigDecimal?,
    @SerializedName("min_fee") private var minFee: BigDecimal?,
    @SerializedName("max_fee") private var maxFee: BigDecimal?,
    @SerializedName("updated_at") val updateTime: Int,
    @SerializedName("user_balance") val balance: BigDecimal?
) : AssetModel,
    Parcelable {

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them; the !! on
     * strings and the non-null BigDecimal casts throw if a null was written.
     */
    class BankCurrencyCreator : Parcelable.Creator<BankCurrency> {
        override fun createFromParcel(`in`: Parcel): BankCurrency {
            return BankCurrency(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readSerializable() as BigDecimal,
                `in`.readSerializable() as BigDecimal,
                `in`.readSerializable() as BigDecimal?,
                `in`.readSerializable() as BigDecimal?,
                `in`.readSerializable() as BigDecimal?,
                `in`.readSerializable() as BigDecimal?,
                `in`.readSerializable() as BigDecimal?,
                `in`.readSerializable() as BigDecimal?,
                `in`.readInt(),
                `in`.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<BankCurrency?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // A safe cast turns any non-BankCurrency, including null, into false; there is no identity
        // shortcut, so every field is compared even against itself.
        val bc = other as? BankCurrency ?: return false
        if (bankCode != bc.bankCode) return false
        if (bankNameAka != bc.bankNameAka) return false
        if (groupName != bc.groupName) return false
        if (buy != bc.buy) return false
        if (sell != bc.sell) return false
        if (fee != bc.fee) return false
        if (cashBuy != bc.cashBuy) return false
        if (cashSell != bc.cashSell) return false
        if (cashFee != bc.cashFee) return false
        if (minFee != bc.minFee) return false
        if (maxFee != bc.maxFee) return false
        if (updateTime != bc.updateTime) return false
        if (balance != bc.balance) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bankCode.hashCode()
        result = result * 31 + bankNameAka.hashCode()
        result = result * 31 + groupName.hashCode()
        result = result * 31 + buy.hashCode()
        result = result * 31 + sell.hashCode()
        // Nullable fields use Kotlin's Any?.hashCode extension, which gives 0 for null, so an
        // absent fee adds nothing before the next multiply by 31.
        result = result * 31 + fee.hashCode()
        result = result * 31 + cashBuy.hashCode()
        result = result * 31 + cashSell.hashCode()
        result = result * 31 + cashFee.hashCode()
        result = result * 31 + minFee.hashCode()
        result = result * 31 + maxFee.hashCode()
        // The Int timestamp is its own hash and is added directly.
        result = result * 31 + updateTime
        result = result * 31 + balance.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankCurrency(bankCode=$bankCode, bankNameAka=$bankNameAka, groupName=$groupName, " +
                "buy=$buy, sell=$sell, fee=$fee, cashBuy=$cashBuy, cashSell=$cashSell, cashFee=$cashFee, " +
                "minFee=$minFee, maxFee=$maxFee, updateTime=$updateTime, balance=$balance)"
    }

    /**
     * Order and types here define the Parcel layout; changing one side without the creator shifts
     * later reads, e.g. writing fee before sell would make the creator load fee's value into sell
     * without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(bankCode)
            writeString(bankNameAka)
            writeString(groupName)
            writeSerializable(buy)
            writeSerializable(sell)
            writeSerializable(fee)
            writeSerializable(cashBuy)
            writeSerializable(cashSell)
            writeSerializable(cashFee)
            writeSerializable(minFee)
            writeSerializable(maxFee)
            // updateTime is the only primitive here, written with writeInt to match readInt in the
            // creator.
            writeInt(updateTime)
            writeSerializable(balance)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BankCurrencyCreator()
    }

}
