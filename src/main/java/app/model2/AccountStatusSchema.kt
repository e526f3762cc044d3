/*
 * Carries an account status entry mapped from the JSON keys account_status_id, status,
 * client_display, detail and action, and can travel in a Parcel. writeToParcel and
 * CREATOR.createFromParcel handle the five fields in the same fixed order, so adding or reordering
 * a field means changing both methods. status is private, while the other four fields are public.
 * Only action may be null.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AccountStatusSchema(
    @SerializedName("account_status_id") val accountStatusID: Int,
    @SerializedName("status") private val status: String,
    @SerializedName("client_display") val clientDisplay: String,
    @SerializedName("detail") val detail: String,
    @SerializedName("action") val action: String?
) : AssetModel, Parcelable {

    companion object CREATOR : Parcelable.Creator<AccountStatusSchema> {
        /**
         * The !! reads throw if status, clientDisplay or detail come back null. action is read
         * exactly as it was written, including null.
         */
        override fun createFromParcel(parcel: Parcel) =
            AccountStatusSchema(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<AccountStatusSchema?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountStatusSchema) return false

        if (this.accountStatusID != other.accountStatusID) return false
        if (this.status != other.status) return false
        if (this.clientDisplay != other.clientDisplay) return false
        if (this.detail != other.detail) return false
        if (this.action != other.action) return false

        return true
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step, with a null action
     * adding 0. It stays consistent with equals, which compares the same five fields.
     */
    override fun hashCode() =
        ((((accountStatusID * 31 + status.hashCode()) * 31 + clientDisplay.hashCode()) * 31 + detail.hashCode()) * 31) + (action?.hashCode() ?: 0)

    override fun toString(): String {
        return "AccountStatusSchema(accountStatusID=$accountStatusID, status=$status, clientDisplay=$clientDisplay, detail=$detail, action=$action)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(accountStatusID)
        out.writeString(status)
        out.writeString(clientDisplay)
        out.writeString(detail)
        out.writeString(action)
    }
}
