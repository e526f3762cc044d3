/*
 * Support type with an id, a type string and an enabled flag. It is Parcelable, writing and
 * reading those three values in one fixed order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportTypeSchema(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("is_enable") val isEnable: Boolean
) : AssetModel, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        // The Boolean is written as an Int, 1 or 0, and createFromParcel treats any nonzero value
        // as true.
        dest.writeInt(if (isEnable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportTypeSchema> = object : Parcelable.Creator<SupportTypeSchema> {
            // Reads id, type and flag in the same order writeToParcel wrote them; the !! on type
            // throws if the parcel holds a null string there.
            override fun createFromParcel(parcel: Parcel) =
                SupportTypeSchema(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<SupportTypeSchema?> = arrayOfNulls(size)
        }
    }
}
