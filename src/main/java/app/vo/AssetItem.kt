/*
 * Value type pairing an asset id with a name, compared by both fields and passed between Android
 * components as a Parcelable.
 */
package app.vo

import android.os.Parcel
import android.os.Parcelable

class AssetItem(val assetId: Int, val name: String) : Parcelable {
    /**
     * Only the name is returned, so anything that renders the item through toString shows the name
     * alone.
     */
    override fun toString(): String {
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetItem) return false

        if (assetId != other.assetId) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Example: AssetItem(2, "A") gives 31 * 2 + 65 = 127.
     */
    override fun hashCode(): Int {
        var result = assetId
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Write order (int, then string) must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(assetId)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AssetItem> {
        override fun createFromParcel(parcel: Parcel): AssetItem {
            return AssetItem(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AssetItem?> {
            return arrayOfNulls(size)
        }
    }
}
