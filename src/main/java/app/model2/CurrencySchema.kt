/*
 * Currency entry that Gson fills from JSON and Android passes between components as a Parcelable.
 * Its English name, Chinese name and rate are written and read back in one fixed order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencySchema(
		@SerializedName("id") val englishName: String,
		@SerializedName("chinese_name") private val chineseName: String,
		@SerializedName("rate") private val rate: BigDecimal) : AssetModel, Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CurrencySchema> = object : Parcelable.Creator<CurrencySchema> {
			// Reads in the same order that writeToParcel writes; a null string fails at the !!
			// check.
			override fun createFromParcel(parcel: Parcel): CurrencySchema {
				val englishName = parcel.readString()!!
				val chineseName = parcel.readString()!!
				val rate = parcel.readSerializable() as BigDecimal
				return CurrencySchema(englishName, chineseName, rate)
			}

			override fun newArray(size: Int): Array<CurrencySchema?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * The field order here must match createFromParcel, and the rate goes through Java
	 * serialization.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = out.run {
		writeString(englishName)
		writeString(chineseName)
		writeSerializable(rate)
	}
}
