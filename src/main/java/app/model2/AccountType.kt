/*
 * Holds one account type that Gson reads from JSON and that Android can pass between components as
 * a Parcelable. writeToParcel writes the title, the schema count, each schema, the struct level
 * and the optional info in that order. CREATOR reads them back in the same order, so any change to
 * one must be mirrored in the other.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountType(
    @SerializedName("title") val title: String,
    @SerializedName("account_detail_list") val accountSchema: List<AccountSchema>,
    @SerializedName("struct_level") val structLevel: Int,
    @SerializedName("additional_info") val additionalInfo: String?
) : AssetModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountType> = object : Parcelable.Creator<AccountType> {
            override fun createFromParcel(parcel: Parcel): AccountType {
                // The non-null assertion throws if this slot holds null, but writeToParcel writes
                // the non-null title here.
                val title = parcel.readString()!!
                // This count prefix says how many schema records follow, so 2 means two
                // AccountSchema reads come next.
                val accountSchemaSize = parcel.readInt()
                val accountSchema = ArrayList<AccountSchema>(accountSchemaSize)
                for (i in 0 until accountSchemaSize) {
                    accountSchema += AccountSchema.CREATOR.createFromParcel(parcel)
                }
                val structLevel = parcel.readInt()
                val additionalInfo = parcel.readString()
                return AccountType(title, accountSchema, structLevel, additionalInfo)
            }

            override fun newArray(size: Int): Array<AccountType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeInt(accountSchema.size)
        accountSchema.forEach { it.writeToParcel(parcel, flags) }
        writeInt(structLevel)
        writeString(additionalInfo)
    }
}
