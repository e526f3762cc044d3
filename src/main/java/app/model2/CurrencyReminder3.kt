/*
 * Holds a reminder on one currency. It has an optional lower bound (gte) and upper bound (lte), an
 * on/off flag, and the CurrencyAvgRate it watches. It is parcelled as an int id, two Serializable
 * bounds, the flag as an int, and then the nested rate, which writes itself. The creator reads
 * these back in the same order and hands the rest of the stream to CurrencyAvgRate.CREATOR.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The bounds and the flag are vars and take part in the data-class equals and hashCode. Changing
 * them on an instance already stored in a hash-based collection changes its hash.
 */
data class CurrencyReminder3(@SerializedName("id")
                            val id: Int,
                            @get:JvmName("getLteProp")
                            @SerializedName("lte")
                            var lte: BigDecimal?,
                            @get:JvmName("getGteProp")
                            @SerializedName("gte")
                            var gte: BigDecimal?,
                            @get:JvmName("isEnableProp")
                            @SerializedName("is_enable")
                            var isEnable: Boolean,
                            @get:JvmName("getCurrencyProp")
                            @SerializedName("currency")
                            val currency: CurrencyAvgRate
) : AssetModel, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeSerializable(lte)
        writeSerializable(gte)
        // The flag is stored as 1 or 0, and it is read back as true for any value other than 0.
        writeInt(if (isEnable) 1 else 0)
        currency.writeToParcel(out, flags)
    }

    override fun toString(): String =
            "CurrencyReminder(id=$id, lte=$lte, gte=$gte, isEnable=$isEnable, currency=$currency)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyReminder3> = CurrencyReminderCreator()
    }

    private class CurrencyReminderCreator : Parcelable.Creator<CurrencyReminder3> {
        /**
         * The currency must be read last, because writeToParcel writes it after the other fields.
         */
        override fun createFromParcel(parcel: Parcel): CurrencyReminder3 = with(parcel) {
            CurrencyReminder3(readInt(),
                    readSerializable() as BigDecimal?,
                    readSerializable() as BigDecimal?,
                    readInt() != 0,
                    CurrencyAvgRate.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CurrencyReminder3?> = arrayOfNulls(size)
    }
}
