/*
 * Holds one invoice line, with its name, quantity, unit price and total, plus whether it was added
 * to a transaction. It maps JSON keys through Gson and is Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("quantity")
    val quantity: Float,
    @SerializedName("unit_price")
    val unitPrice: Float,
    @SerializedName("total_amount")
    val totalAmount: Float,
    @SerializedName("is_added_to_transaction")
    var isAddedToTransaction: Boolean,
) : AssetModel, Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, so reordering either side breaks
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            writeFloat(quantity)
            writeFloat(unitPrice)
            writeFloat(totalAmount)
            // Stores the flag as 1 or 0, and the constructor reads any nonzero value back as true.
            writeInt(if (isAddedToTransaction) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InvoiceItem> {
        override fun createFromParcel(parcel: Parcel): InvoiceItem {
            return InvoiceItem(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceItem?> {
            return arrayOfNulls(size)
        }
    }

}
