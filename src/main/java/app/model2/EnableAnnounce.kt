package app.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * The account_enable_announce object of an account. Nothing reads its fields, so it carries none
 * and parcels as nothing.
 */
class EnableAnnounce : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object CREATOR : Parcelable.Creator<EnableAnnounce> {
        override fun createFromParcel(parcel: Parcel): EnableAnnounce = EnableAnnounce()

        override fun newArray(size: Int): Array<EnableAnnounce?> = arrayOfNulls(size)
    }
}
