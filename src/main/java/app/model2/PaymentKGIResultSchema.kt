/*
 * Holds a payment result (notice number, transaction time, fee, amount, bank and account) read by
 * Gson and also written to and rebuilt from a Parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentKGIResultSchema(
        @SerializedName("notice_no") val noticeNo: String,
        @SerializedName("tx_time") val txTime: Int,
        @SerializedName("handling_fee") val handlingFee: BigDecimal,
        @SerializedName("tx_amount") val txAmount: BigDecimal,
        @SerializedName("tx_bank") val txBank: String,
        @SerializedName("tx_account") val txAccount: String
) : Parcelable {
    /**
     * Parcel has no method for BigDecimal, so both amounts go through writeSerializable; the order
     * here is the one createFromParcel must read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(noticeNo)
        writeInt(txTime)
        writeSerializable(handlingFee)
        writeSerializable(txAmount)
        writeString(txBank)
        writeString(txAccount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaymentKGIResultSchema> {
            // Reads in the same order it was written: a string, an int, two serialized decimals
            // and two strings. A null decimal fails the cast to BigDecimal.
            override fun createFromParcel(inParcel: Parcel) = PaymentKGIResultSchema(
                    noticeNo = inParcel.readString(),
                    txTime = inParcel.readInt(),
                    handlingFee = inParcel.readSerializable() as BigDecimal,
                    txAmount = inParcel.readSerializable() as BigDecimal,
                    txBank = inParcel.readString(),
                    txAccount = inParcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentKGIResultSchema>(size)
        }
    }
}
