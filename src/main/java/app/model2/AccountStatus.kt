/*
 * Holds one account status record whose fields map to the JSON keys id, status, client_display and
 * detail, and which can be passed between Android components as a Parcel. writeToParcel writes the
 * four fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order,
 * so the two must always change together. equals and hashCode use all four fields, and a null
 * detail hashes as 0.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AccountStatus(
    @SerializedName("id") private val id: Int,
    @SerializedName("status") private val status: String,
    @SerializedName("client_display") private val clientDisplay: String,
    @SerializedName("detail") private val detail: String?
) : AssetModel, Parcelable {

    companion object CREATOR : Parcelable.Creator<AccountStatus> {
        /**
         * Reads id, status, clientDisplay and detail in the order they were written. The !! on
         * status and clientDisplay throws if the parcel held null in those slots, while detail may
         * stay null.
         */
        override fun createFromParcel(parcel: Parcel) =
            AccountStatus(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<AccountStatus?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountStatus) return false

        if (this.id != other.id) return false
        if (this.status != other.status) return false
        if (this.clientDisplay != other.clientDisplay) return false
        if (this.detail != other.detail) return false

        return true
    }

    override fun hashCode() =
        ((id * 31 + status.hashCode()) * 31 + clientDisplay.hashCode()) * 31 + (detail?.hashCode() ?: 0)

    override fun toString(): String {
        return "AccountStatus(id=$id, status=$status, clientDisplay=$clientDisplay, detail=$detail)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(status)
        out.writeString(clientDisplay)
        out.writeString(detail)
    }
}
