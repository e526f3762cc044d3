/*
 * Holds the auto-sync time slot and an enable flag from JSON, and passes them between Android
 * components as a Parcelable.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IabConfig(
    @SerializedName("auto_sync_time_slot")
    var autoSyncTimeSlot: Int,
    @SerializedName("is_enable_auto_sync")
    val isEnableAutoSync: Boolean
) : AssetModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the slot, then the flag as 1 or 0. createFromParcel reads the two ints back in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(autoSyncTimeSlot)
        out.writeInt(if (isEnableAutoSync) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IabConfig> = IabConfigCreator()

        private class IabConfigCreator : Parcelable.Creator<IabConfig> {
            override fun createFromParcel(parcel: Parcel): IabConfig {
                return IabConfig(
                    parcel.readInt(), parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<IabConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
