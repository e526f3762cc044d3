package app.vo

import android.os.Parcelable

/**
 * Implementers must still provide Parcelable's writeToParcel and a CREATOR as well as these three
 * accessors.
 */
interface ParcelableItem : Parcelable {
    fun getName(): String
    fun getId(): Int
    fun getImageLink(): String
}
