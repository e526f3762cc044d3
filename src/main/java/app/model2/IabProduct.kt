/*
 * Describes a purchasable product by numeric id, name and store product id. It has value equality
 * and Android Parcel support, so it can be written to and rebuilt from a Parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class IabProduct(
		@SerializedName("id")
		val id: Int,
		@SerializedName("name")
		private val name: String,
		@SerializedName("google_play_production_id")
		val playProductID: String
) : AssetModel, Parcelable {


	/**
	 * Returns zero because the written data holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is IabProduct)
			return false
		if (id != other.id) return false
		if (name != other.name) return false
		if (playProductID != other.playProductID) return false
		return true
	}

	override fun hashCode(): Int {
		var result = id
		result = 31 * result + name.hashCode()
		result = 31 * result + playProductID.hashCode()
		return result
	}

	override fun toString(): String {
		return "IabProduct(id=$id, name=$name, playProductID=$playProductID)"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IabProduct> = object : Parcelable.Creator<IabProduct> {
			// Reads id, name and product id in exactly the order writeToParcel writes them.
			// Changing one order without the other mixes up the fields. The !! assertions hold
			// because both strings are non-null properties when they are written.
			override fun createFromParcel(parcel: Parcel): IabProduct = IabProduct(
					parcel.readInt(),
					parcel.readString()!!,
					parcel.readString()!!
			)

			override fun newArray(size: Int): Array<IabProduct?> = arrayOfNulls(size)
		}
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeString(name)
		out.writeString(playProductID)
	}

}
