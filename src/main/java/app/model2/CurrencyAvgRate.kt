/*
 * Holds one currency's rate and its yearly maximum and minimum averages, as parsed from JSON. It
 * is also passed through a Parcel: three strings first, then three BigDecimals written as
 * Serializable, with the creator reading them back in that order. The yearly figures may be null;
 * the rate may not. The JvmName targets give Java callers getters such as getAvgValueProp.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencyAvgRate(@get:JvmName("getIdProp")
                           @SerializedName("id")
                           val id: String,
                           @get:JvmName("getNameProp")
                           @SerializedName("chinese_name")
                           val name: String,
                           @get:JvmName("getFlagCodeProp")
                           @SerializedName("flag_code")
                           val flagCode: String,
                           @get:JvmName("getAvgValueProp")
                           @SerializedName("rate")
                           val avgValue: BigDecimal,
                           @get:JvmName("getMaxAvgProp")
                           @SerializedName("yearly_max_avg")
                           val maxAvg: BigDecimal?,
                           @get:JvmName("getMinAvgProp")
                           @SerializedName("yearly_min_avg")
                           val minAvg: BigDecimal?
) : AssetModel, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Serializing the BigDecimal values keeps their scale, so a rate of 7.10 comes back as 7.10
     * and not 7.1. A null maxAvg or minAvg is written as null and is read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(flagCode)
        out.writeSerializable(avgValue)
        out.writeSerializable(maxAvg)
        out.writeSerializable(minAvg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyAvgRate> = CurrencyAvgRateCreator()
    }

    private class CurrencyAvgRateCreator : Parcelable.Creator<CurrencyAvgRate> {
        /**
         * The reads follow the write order. The non-null cast on the fourth value holds because
         * avgValue is never null when it is written.
         */
        override fun createFromParcel(parcel: Parcel): CurrencyAvgRate = CurrencyAvgRate(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?)

        override fun newArray(size: Int): Array<CurrencyAvgRate?> = arrayOfNulls(size)
    }
}
