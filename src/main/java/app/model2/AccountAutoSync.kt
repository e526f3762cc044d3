/*
 * Holds one account's auto-sync settings, filled from JSON through Gson's SerializedName keys, and
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. CREATOR rebuilds each instance through that
 * constructor.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountAutoSync(
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("account_name")
    val accountName: String,
    @SerializedName("bank_code")
    val bankCode: String,
    @SerializedName("bank_aka")
    val bankAka: String,
    @SerializedName("merchant_logo_url")
    private val merchantLogoUrl: String,
    @SerializedName("iid")
    val iid: String,
    @SerializedName("is_enable")
    var isEnable: Boolean,
    @SerializedName("can_enable")
    var isCanEnable: Boolean
) : AssetModel, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and the non-null assertions
     * throw if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(accountId)
            writeString(accountName)
            writeString(bankCode)
            writeString(bankAka)
            writeString(merchantLogoUrl)
            writeString(iid)
            // Booleans travel as ints, 1 for true and 0 for false, and the constructor turns any
            // nonzero int back into true.
            writeInt(if (isEnable) 1 else 0)
            writeInt(if (isCanEnable) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccountAutoSync> {
        override fun createFromParcel(parcel: Parcel): AccountAutoSync {
            return AccountAutoSync(parcel)
        }

        override fun newArray(size: Int): Array<AccountAutoSync?> {
            return arrayOfNulls(size)
        }
    }

}
