package app.vo

import android.os.Parcelable

/**
 * Implementers must still provide Parcelable's writeToParcel and a CREATOR as well as these three
 * properties.
 */
interface ParcelableItem : Parcelable {
    val name: String
    val id: Int
    val imageLink: String
}
