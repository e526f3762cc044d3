/*
 * Insurance record that Gson reads from JSON and that moves between Android components as a
 * Parcelable. writeToParcel writes the eleven fields in constructor order, and CREATOR reads them
 * back in exactly that order, so the two must change together. The nullable end time travels
 * behind an int flag, while the nullable unit relies on the parcel's own handling of null strings.
 * Being a data class, its equality and hash cover every constructor field, the private ones
 * included.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InsuranceDetail(
    @SerializedName("id") private val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("type_id") val typeId: Int,
    @SerializedName("unit") val unit: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long?,
    @SerializedName("effect_status_id") val effectStatusId: Int,
    @SerializedName("payment_amount") private val paymentAmount: Int,
    @SerializedName("note") private val note: String
) : AssetModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(typeId)
        out.writeString(unit)
        out.writeString(currency)
        out.writeInt(quantity)
        out.writeLong(startTime)
        // Flag 0 marks a missing end time and 1 comes before the long, matching the readInt check
        // in createFromParcel.
        if (endTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endTime)
        }
        out.writeInt(effectStatusId)
        out.writeInt(paymentAmount)
        out.writeString(note)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceDetail> =
            object : Parcelable.Creator<InsuranceDetail> {
                override fun createFromParcel(parcel: Parcel): InsuranceDetail {
                    return InsuranceDetail(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<InsuranceDetail?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
