/*
 * Carries one bank's id, names, group and code, filled from JSON by the SerializedName keys. It is
 * passed between Android components as a Parcelable through writeToParcel and the CREATOR
 * companion.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankV2(
        @SerializedName("bank_id")
        val bankId: Int,
        @SerializedName("bank_name")
        val bankName: String,
        @SerializedName("group_name")
        val groupName: String,
        @SerializedName("bank_code")
        val bankCode: String,
        @SerializedName("bank_name_aka")
        val bankNameAka: String) : AssetModel, Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(bankId)
            writeString(bankName)
            writeString(groupName)
            writeString(bankCode)
            writeString(bankNameAka)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild parcelled objects.
     */
    companion object CREATOR : Parcelable.Creator<BankV2> {
        override fun createFromParcel(parcel: Parcel): BankV2 {
            // Reads in the exact order writeToParcel writes: the int, then four strings. Any
            // change to one side alone would shift values between the string fields.
            return BankV2(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BankV2?> {
            return arrayOfNulls(size)
        }
    }
}
