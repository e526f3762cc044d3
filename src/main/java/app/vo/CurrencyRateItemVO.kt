/*
 * Carries a bank currency, a from/to currency pair, an amount and an optional rate and cost as a
 * CurrencyItem that can pass through a Parcel. writeToParcel and RateParcelCreator must keep the
 * same field order: BankCurrency first, then both IDs, then three BigDecimals.
 */
package app.vo

import android.os.Parcel
import android.os.Parcelable
import app.model2.BankCurrency
import java.math.BigDecimal

data class CurrencyRateItemVO(
    val bankCurrency: BankCurrency,
    val fromCurrencyID: String,
    val toCurrencyID: String,
    val changeAmount: BigDecimal,
    val rate: BigDecimal?,
    val avgCost: BigDecimal?
) :
    CurrencyItem, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        bankCurrency.writeToParcel(out, flags)
        writeString(fromCurrencyID)
        writeString(toCurrencyID)
        // BigDecimal goes as Serializable, which also lets a null rate or avgCost come back as
        // null.
        writeSerializable(changeAmount)
        writeSerializable(rate)
        writeSerializable(avgCost)
    }

    private class RateParcelCreator : Parcelable.Creator<CurrencyRateItemVO> {
        override fun createFromParcel(parcel: Parcel): CurrencyRateItemVO {
            return CurrencyRateItemVO(
                BankCurrency.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<CurrencyRateItemVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyRateItemVO> = RateParcelCreator()
    }
}
