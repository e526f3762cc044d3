/*
 * Pairs an asset, its bank and an account status, and moves all three through a Parcel as one
 * value. Each nested object writes itself in turn, and the creator reads the objects back in that
 * same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JvmName targets rename the getters, so Java callers see getAssetProp, getBankProp and
 * getStatusProp.
 */
data class AssetItem(@get:JvmName("getAssetProp")
                     @SerializedName("asset")
                     val asset: AssetV2,
                     @get:JvmName("getBankProp")
                     @SerializedName("bank")
                     val bank: BankV2,
                     @get:JvmName("getStatusProp")
                     @SerializedName("account_status")
                     val status: AccountStatus
) : AssetModel, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order asset, bank, status must match the read order in createFromParcel, because a
     * Parcel holds no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        asset.writeToParcel(out, flags)
        bank.writeToParcel(out, flags)
        status.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetItem> = AssetItemCreator()
    }

    private class AssetItemCreator : Parcelable.Creator<AssetItem> {
        /**
         * Each nested CREATOR reads only its own part of the stream, so the three calls must stay
         * in this order.
         */
        override fun createFromParcel(parcel: Parcel): AssetItem = with(parcel) {
            AssetItem(AssetV2.CREATOR.createFromParcel(parcel),
                    BankV2.CREATOR.createFromParcel(parcel),
                    AccountStatus.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AssetItem?> = arrayOfNulls(size)
    }
}
