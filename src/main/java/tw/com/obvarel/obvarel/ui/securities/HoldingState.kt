/*
 * Models the holdings list as either an empty marker or a holding row. Each row is Parcelable, so
 * it can be passed in bundles or across processes. writeToParcel and the CREATOR handle the
 * fifteen fields in one fixed order: strings and ints use their own calls, each BigDecimal goes
 * through as a Serializable, and roi goes as a float.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

sealed class HoldingState {
    /**
     * Singleton case for when there is nothing to list; unlike HoldingItem it is not Parcelable.
     */
    object Empty : HoldingState()

    data class HoldingItem(
        val name: String,
        val code: String,
        val assetTypeId: Int,
        val netValue: BigDecimal,
        val twdUnrealizedValue: BigDecimal,
        val roi: Float,
        val twCurrentPrice: BigDecimal,
        val currentPrice: BigDecimal,
        val twMeanStrikePrice: BigDecimal,
        val meanStrikePrice: BigDecimal,
        val volume: BigDecimal,
        val twCost: BigDecimal,
        val cost: BigDecimal,
        val currency: String,
        val tradeType: Int
    ) : HoldingState(), Parcelable {
        /**
         * Zero, because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        /**
         * Adding, removing or reordering a write here without the same change in createFromParcel
         * shifts every later read, which gives wrong values or a failed cast.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(name)
                writeString(code)
                writeInt(assetTypeId)
                writeSerializable(netValue)
                writeSerializable(twdUnrealizedValue)
                writeFloat(roi)
                writeSerializable(twCurrentPrice)
                writeSerializable(currentPrice)
                writeSerializable(twMeanStrikePrice)
                writeSerializable(meanStrikePrice)
                writeSerializable(volume)
                writeSerializable(twCost)
                writeSerializable(cost)
                writeString(currency)
                writeInt(tradeType)
            }
        }

        companion object CREATOR : Parcelable.Creator<HoldingItem> {
            /**
             * The non-null assertions hold for parcels made by writeToParcel, because the strings
             * written there come from non-null properties.
             */
            override fun createFromParcel(parcel: Parcel): HoldingItem = HoldingItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readFloat(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<HoldingItem?> = arrayOfNulls(size)
        }
    }
}
