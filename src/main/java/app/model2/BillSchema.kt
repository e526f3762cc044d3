/*
 * Describes one bill with Gson field names and makes it Parcelable by hand. writeToParcel writes
 * the ten properties in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order. Both methods must therefore change together whenever a property is added, removed or
 * reordered.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BillSchema(
    @SerializedName("bill_id") val id: Int,
    @SerializedName("bank_id") val bankID: Int,
    @SerializedName("bill_type") val billType: Int,
    @SerializedName("bill_name") val billName: String,
    @SerializedName("payment") val payment: BigDecimal,
    @SerializedName("minimum_payment") val minPayment: BigDecimal,
    @SerializedName("already_paid_amount") val alreadyPayment: BigDecimal,
    @SerializedName("deadline") val deadLine: Int,
    @SerializedName("is_installment_applied") val isInstallment: Boolean,
    @SerializedName("is_auto_withholding") val isAutoWithHolding: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BillSchema> {
        /**
         * Reads three ints, a string, three serialized BigDecimals, an int and two int-encoded
         * flags, in that order. Any flag value other than 0 counts as true, and the !! throws if
         * billName was written as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            BillSchema(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<BillSchema?>(size)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "SimpleBillSchema(id=$id, bankID=$bankID, billType=$billType, billName=$billName, payment=$payment, minPayment=$minPayment, alreadyPayment=$alreadyPayment, deadLine=$deadLine, isInstallment=$isInstallment, isAutoWithHolding=$isAutoWithHolding)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(bankID)
        out.writeInt(billType)
        out.writeString(billName)
        // BigDecimal is written through Java serialization, so createFromParcel has to cast
        // readSerializable back to BigDecimal.
        out.writeSerializable(payment)
        out.writeSerializable(minPayment)
        out.writeSerializable(alreadyPayment)
        out.writeInt(deadLine)
        // Booleans are written as 1 for true and 0 for false, which matches the != 0 checks when
        // reading.
        out.writeInt(if (isInstallment) 1 else 0)
        out.writeInt(if (isAutoWithHolding) 1 else 0)
    }
}
