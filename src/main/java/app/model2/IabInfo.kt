/*
 * Moves the VIP status through a Parcel as two int-encoded booleans, a long and an int, in that
 * order. The creator reads them back in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Model for the VIP status of Android in-app billing.
 */
data class IabInfo(@get:JvmName("isVIPProp")
                   @SerializedName("is_vip")
                   val isVIP: Boolean,
                   @get:JvmName("isEnableToBuyVIPProp")
                   @SerializedName("is_enable_to_buy_vip")
                   val isEnableToBuyVIP: Boolean,
                   @SerializedName("expire_at")
                   val expireAt: Long,
                   @SerializedName("remain_days")
                   val remainDays: Int
) : AssetModel, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each boolean is written as 1 or 0, because the writes here use writeInt. The order isVIP,
     * isEnableToBuyVIP, expireAt, remainDays must match the reads below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isVIP) 1 else 0)
        out.writeInt(if (isEnableToBuyVIP) 1 else 0)
        out.writeLong(expireAt)
        out.writeInt(remainDays)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IabInfo> = IabInfoCreator()
    }

    private class IabInfoCreator : Parcelable.Creator<IabInfo> {
        /**
         * Any non-zero int reads back as true. Kotlin evaluates the arguments left to right, which
         * lines each read up with the field written at the same position.
         */
        override fun createFromParcel(parcel: Parcel): IabInfo = IabInfo(parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt())

        override fun newArray(size: Int): Array<IabInfo?> = arrayOfNulls(size)
    }
}
