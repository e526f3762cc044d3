/*
 * Immutable announcement setting that Gson fills from JSON and Android passes between components
 * as a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: id, name, description, then the flag as an int. Adding a field means changing both sides
 * at the same position. equals, hashCode and toString each cover all four fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AnnounceConfigSchema(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("is_enable") val isEnable: Boolean
) : AssetModel, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(description)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int back as true.
        out.writeInt(if (isEnable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AnnounceConfigSchema> {
        override fun createFromParcel(`in`: Parcel): AnnounceConfigSchema {
            val id = `in`.readInt()
            // The !! throws if the parcel holds a null string at this position; writeToParcel
            // writes name and description from non-null properties.
            val name = `in`.readString()!!
            val description = `in`.readString()!!
            val isEnable = `in`.readInt() != 0
            return AnnounceConfigSchema(id, name, description, isEnable)
        }

        override fun newArray(size: Int) = arrayOfNulls<AnnounceConfigSchema>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnounceConfigSchema) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (isEnable != other.isEnable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        // Follows the same field order as equals, each step being result = 31 * result + field
        // hash; for example, id 2 gives 2, then 62 plus the name's hash.
        result = 31 * result + (if (isEnable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder()
            .append("AnnounceConfigSchema")
            .append("(id=$id, ")
            .append("name=$name, ")
            .append("description=$description, ")
            .append("isEnable=$isEnable)")
            .toString()
    }
}
