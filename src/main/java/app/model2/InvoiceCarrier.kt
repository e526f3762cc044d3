/*
 * Describes an invoice carrier with an optional parent and an optional name, parcelled by hand in
 * constructor order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceCarrier(
    @SerializedName("id")
    val id: Int,

    @SerializedName("parent_id")
    val parentId: Int?,

    @SerializedName("carrier_no")
    val carrierNo: String,

    @SerializedName("carrier_type")
    val carrierType: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("type")
    val type: String
) : AssetModel, Parcelable {
    companion object CREATOR : Parcelable.Creator<InvoiceCarrier> {
        override fun createFromParcel(parcel: Parcel) =
            InvoiceCarrier(
                parcel.readInt(),
                if (parcel.readInt() == 0) null
                else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<InvoiceCarrier?>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        parentId.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }

        out.writeString(carrierNo)
        out.writeString(carrierType)
        out.writeString(name)
        out.writeString(type)
    }
}
