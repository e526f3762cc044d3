/*
 * Wraps an incoming amount so it can serve as an AssetModel and be parcelled. The BigDecimal is
 * written with writeSerializable and restored with readSerializable plus a cast, so both sides
 * must keep this single-field format.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class HistoryIn(
        @SerializedName("amount")
        val amount: BigDecimal) : AssetModel, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
    }

    companion object CREATOR : Parcelable.Creator<HistoryIn> {
        override fun createFromParcel(parcel: Parcel): HistoryIn {
            return HistoryIn(parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<HistoryIn?> {
            return arrayOfNulls(size)
        }
    }
}
