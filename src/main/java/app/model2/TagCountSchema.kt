/*
 * Tag name and usage count that Gson reads from JSON and Android can pass through a Parcel.
 * writeToParcel writes the name string and then the count int, and CREATOR reads them back in that
 * same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagCountSchema (
    @SerializedName("name")
    val name: String,
    @SerializedName("usage_count")
    val usageCount: Int
): AssetModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagCountSchema> {
            override fun createFromParcel(parcel: Parcel): TagCountSchema {
                // The !! throws a NullPointerException if the parcel holds a null string where the
                // name should be.
                return TagCountSchema(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<TagCountSchema?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(usageCount)
    }
}
