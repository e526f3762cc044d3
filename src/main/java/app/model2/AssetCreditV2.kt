/*
 * Holds one withholding account string from the JSON key withholding_account and lets it travel
 * between Android components as a Parcelable.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetCreditV2(
    @SerializedName("withholding_account")
    val withHoldingAccount: String
) : AssetModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the one string, so createFromParcel must read it back as its first and only
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(withHoldingAccount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetCreditV2> = AssetCreditV2Creator()

        private class AssetCreditV2Creator : Parcelable.Creator<AssetCreditV2> {
            override fun createFromParcel(parcel: Parcel): AssetCreditV2 {
                // The non-null assertion throws if the parcel holds a null string here.
                return AssetCreditV2(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AssetCreditV2?> {
                return arrayOfNulls(size)
            }

        }
    }
}
