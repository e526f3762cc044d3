/*
 * Holds one linked account with its bank details, asset list and nested status objects, read from
 * JSON by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel writes every constructor property in a fixed sequence and
 * CREATOR.createFromParcel reads them back in that same sequence, so adding, removing or
 * reordering a field in one requires the same change in the other. The asset list is preceded by
 * its size, and the two nullable nested schemas are each preceded by an int presence flag.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class AccountSchema(
    @SerializedName("account_id")
    val accountID: Int,
    @SerializedName("status_id")
    val statusID: Int,
    @SerializedName("iid")
    val iid: String,
    @SerializedName("bank_id")
    private val bankID: Int,
    @SerializedName("bank_code")
    val bankCode: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("bank_aka")
    val bankAka: String,
    @SerializedName("bank_url")
    val bankUrl: String,
    @SerializedName("bank_type_id")
    val bankType: Int,
    @SerializedName("merchant_type_id")
    val merchantTypeId: Int,
    @SerializedName("bank_status_id")
    val bankStatusId: Int,
    @SerializedName("is_enable_sync")
    val isEnableSync: Boolean,
    @SerializedName("updated_at")
    val updatedAt: Long,
    @SerializedName("asset_detail_list")
    var assetDetailList: List<AssetSchema>,
    @SerializedName("account_status")
    val accountStatusSchema: AccountStatusSchema,
    @SerializedName("account_ob_status")
    val obStatusSchema: ObStatus?,
    @SerializedName("account_ob_settings")
    val obSettingSchema: OBAccountSettingSchema?,
    @SerializedName("account_enable_announce")
    val accountEnableAnnounce: EnableAnnounce
) : AssetModel, Parcelable {
    /**
     * Android looks up a static field named CREATOR on Parcelable classes, which a companion
     * object with this name provides.
     */
    companion object CREATOR : Parcelable.Creator<AccountSchema> {
        override fun createFromParcel(parcel: Parcel): AccountSchema {
            val accountID = parcel.readInt()
            val statusID = parcel.readInt()
            // The !! assertions throw NullPointerException if a null string is read at any of
            // these positions.
            val iid = parcel.readString()!!
            val bankID = parcel.readInt()
            val bankCode = parcel.readString()!!
            val bankName = parcel.readString()!!
            val bankAka = parcel.readString()!!
            val bankUrl = parcel.readString()!!
            val bankType = parcel.readInt()
            val merchantTypeId = parcel.readInt()
            val bankStatusId = parcel.readInt()
            // Booleans travel as ints: writeToParcel writes 1 or 0, and any non-zero value reads
            // back as true.
            val isEnableSync = parcel.readInt() != 0
            val updatedAt = parcel.readLong()
            // The size written before the list decides how many AssetSchema records follow; for
            // example a size of 2 reads exactly two records before AccountStatusSchema starts.
            val assetCount = parcel.readInt()
            val assetDetailList = ArrayList<AssetSchema>(assetCount)
            for (index in 0 until assetCount) {
                assetDetailList.add(AssetSchema.CREATOR.createFromParcel(parcel))
            }
            val accountStatusSchema = AccountStatusSchema.CREATOR.createFromParcel(parcel)
            // optional entries are preceded by a presence flag
            val obStatusSchema = if (parcel.readInt() == 0) null else parcelableCreator<ObStatus>().createFromParcel(parcel)
            // A flag of 0 yields null without consuming further data; any other value reads an
            // OBAccountSettingSchema.
            val obSettingSchema =
                if (parcel.readInt() != 0) OBAccountSettingSchema.CREATOR.createFromParcel(parcel) else null
            val accountEnableAnnounce = EnableAnnounce.CREATOR.createFromParcel(parcel)
            return AccountSchema(
                accountID, statusID, iid, bankID, bankCode, bankName, bankAka, bankUrl, bankType,
                merchantTypeId, bankStatusId, isEnableSync, updatedAt, assetDetailList,
                accountStatusSchema, obStatusSchema, obSettingSchema, accountEnableAnnounce
            )
        }

        override fun newArray(size: Int): Array<AccountSchema?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(accountID)
        out.writeInt(statusID)
        out.writeString(iid)
        out.writeInt(bankID)
        out.writeString(bankCode)
        out.writeString(bankName)
        out.writeString(bankAka)
        out.writeString(bankUrl)
        out.writeInt(bankType)
        out.writeInt(merchantTypeId)
        out.writeInt(bankStatusId)
        out.writeInt(if (isEnableSync) 1 else 0)
        out.writeLong(updatedAt)
        out.writeInt(assetDetailList.size)
        for (assetSchema in assetDetailList) {
            assetSchema.writeToParcel(out, flags)
        }
        accountStatusSchema.writeToParcel(out, flags)
        // Writing 0 or 1 before each optional object lets createFromParcel know whether to read
        // it.
        if (obStatusSchema == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            obStatusSchema.writeToParcel(out, flags)
        }
        if (obSettingSchema == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            obSettingSchema.writeToParcel(out, flags)
        }
        accountEnableAnnounce.writeToParcel(out, flags)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
