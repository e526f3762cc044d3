/*
 * Outgoing history amounts that Gson reads from JSON and Android can pass through a Parcel.
 * writeToParcel writes amount and then exchangeInCome as Serializable values, and CREATOR reads
 * them back in that same order. The two orders must stay in step.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class HistoryOut(
    @SerializedName("amount")
    val amount: BigDecimal, // 使用 BigDecimal 處理金額
    @SerializedName("exchange_income")
    val exchangeInCome: BigDecimal? // 同樣使用 BigDecimal 處理
): AssetModel, Parcelable {
    // 創建一個靜態對象，用於 Parcel 的創建
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryOut> {
            override fun createFromParcel(parcel: Parcel): HistoryOut {
                // exchangeInCome is cast to a nullable type, so a written null survives the round
                // trip. amount is cast as non-null, so a null there fails the cast.
                return HistoryOut(
                    parcel.readSerializable() as BigDecimal, // 讀取 amount
                    parcel.readSerializable() as BigDecimal?  // 讀取 exchangeInCome
                )
            }

            override fun newArray(size: Int): Array<HistoryOut?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        parcel.writeSerializable(exchangeInCome)
    }
}
