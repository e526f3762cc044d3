/*
 * Holds one date's buy and sell rates, optional cash rates and optional in and out history, and is
 * parcelled by hand. The nullable BigDecimals rely on writeSerializable and readSerializable
 * carrying null. Each nullable history object is preceded by an int flag, 0 for absent and 1 for
 * present, and createFromParcel checks that flag before it calls the nested creator.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DailyRate(
    @SerializedName("date")
    val date: Int,

    @SerializedName("buy")
    val buy: BigDecimal,

    @SerializedName("sell")
    val sell: BigDecimal,

    @SerializedName("cash_buy")
    var cashBuy: BigDecimal?,

    @SerializedName("cash_sell")
    var cashSell: BigDecimal?,

    @SerializedName("in")
    val historyIn: HistoryIn?,

    @SerializedName("out")
    var historyOut: HistoryOut?
) : AssetModel, Parcelable {
    companion object CREATOR : Parcelable.Creator<DailyRate> {
        override fun createFromParcel(parcel: Parcel): DailyRate =
            DailyRate(
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else HistoryIn.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else HistoryOut.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<DailyRate?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(date)
        out.writeSerializable(buy)
        out.writeSerializable(sell)
        out.writeSerializable(cashBuy)
        out.writeSerializable(cashSell)

        // For example, if historyIn is null and historyOut is set, this writes 0, then 1, then the
        // HistoryOut fields.
        historyIn.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }

        historyOut.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }
}
