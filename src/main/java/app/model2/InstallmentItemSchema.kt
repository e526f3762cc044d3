/*
 * Holds one installment line item as Gson reads it from snake_case keys, storing the JSON key
 * "name" as summary, and moves it between Android components as a Parcelable. Each field has a
 * plain getter, and equals and hashCode cover all thirteen fields. writeToParcel and CREATOR share
 * a positional layout. The money amounts go through Java serialization, the nullable deadline
 * carries a presence flag, and the boolean travels as an int, so a change to either side must be
 * mirrored on the other.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class InstallmentItemSchema(
    @SerializedName("id") private val id: Int,
    @SerializedName("itime") private val itime: Int,
    @SerializedName("asset_name") private val assetName: String,
    @SerializedName("bank_id") private val bankId: Int,
    @SerializedName("name") private val summary: String,
    @SerializedName("card_number") private val cardNumber: String?,
    @SerializedName("period") private val period: Int,
    @SerializedName("total_period") private val totalPeriod: Int,
    @SerializedName("twd_amount") private val twdAmount: BigDecimal,
    @SerializedName("currency") private val currency: String?,
    @SerializedName("foreign_amount") private val foreignAmount: BigDecimal?,
    @SerializedName("deadline") private val deadline: Int?,
    @SerializedName("ignore") private val ignore: Boolean
) : Parcelable {
    fun getCardNumber(): String? {
        return cardNumber
    }

    fun getAssetName(): String {
        return assetName
    }

    fun getBankId(): Int {
        return bankId
    }

    fun getCurrency(): String? {
        return currency
    }

    fun getDeadline(): Int? {
        return deadline
    }

    fun getForeignAmount(): BigDecimal? {
        return foreignAmount
    }

    fun getIgnore(): Boolean {
        return ignore
    }

    fun getItime(): Int {
        return itime
    }

    fun getId(): Int {
        return id
    }

    fun getPeriod(): Int {
        return period
    }

    /**
     * Returns the value parsed from the JSON name key.
     */
    fun getSummary(): String {
        return summary
    }

    fun getTotalPeriod(): Int {
        return totalPeriod
    }

    fun getTwdAmount(): BigDecimal {
        return twdAmount
    }

    /**
     * twdAmount and foreignAmount use BigDecimal.equals, which counts scale, so 100 and 100.00
     * differ. Nullable fields match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentItemSchema) return false

        if (id != other.id) return false
        if (itime != other.itime) return false
        if (assetName != other.assetName) return false
        if (bankId != other.bankId) return false
        if (summary != other.summary) return false
        if (cardNumber != other.cardNumber) return false
        if (period != other.period) return false
        if (totalPeriod != other.totalPeriod) return false
        if (twdAmount != other.twdAmount) return false
        if (currency != other.currency) return false
        if (foreignAmount != other.foreignAmount) return false
        if (deadline != other.deadline) return false
        if (ignore != other.ignore) return false

        return true
    }

    /**
     * Nullable fields that are null add 0, and ignore adds 1 or 0. BigDecimal's hash also depends
     * on scale, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + itime
        result = 31 * result + assetName.hashCode()
        result = 31 * result + bankId
        result = 31 * result + summary.hashCode()
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + period
        result = 31 * result + totalPeriod
        result = 31 * result + twdAmount.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (foreignAmount?.hashCode() ?: 0)
        result = 31 * result + (deadline?.hashCode() ?: 0)
        result = 31 * result + (if (ignore) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "InstallmentItemSchema(id=$id, itime=$itime, assetName=$assetName, bankId=$bankId, summary=$summary, cardNumber=$cardNumber, period=$period, totalPeriod=$totalPeriod, twdAmount=$twdAmount, currency=$currency, foreignAmount=$foreignAmount, deadline=$deadline, ignore=$ignore)"
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds no field names, so this write order is the exact sequence CREATOR reads
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(itime)
        out.writeString(assetName)
        out.writeInt(bankId)
        out.writeString(summary)
        out.writeString(cardNumber)
        out.writeInt(period)
        out.writeInt(totalPeriod)
        // The amount is written with Java serialization. writeSerializable also accepts the null
        // foreignAmount below, which reads back as null.
        out.writeSerializable(twdAmount)
        out.writeString(currency)
        out.writeSerializable(foreignAmount)
        // A presence flag comes before the value: null writes just 0, and a deadline of 15 writes
        // 1 and then 15. This lets the reader know whether a second int follows.
        if (deadline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deadline)
        }
        // The boolean is written as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (ignore) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentItemSchema> =
            object : Parcelable.Creator<InstallmentItemSchema> {
                // Mirrors the writer field for field. The !! on asset name and summary rejects a
                // null there, and the deadline read consumes one int when the flag is 0 and two
                // when it is 1.
                override fun createFromParcel(`in`: Parcel): InstallmentItemSchema {
                    return InstallmentItemSchema(
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readString()!!,
                        `in`.readInt(),
                        `in`.readString()!!,
                        `in`.readString(),
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readSerializable() as BigDecimal,
                        `in`.readString(),
                        `in`.readSerializable() as BigDecimal?,
                        `in`.readInt().let { exists -> if (exists == 0) null else `in`.readInt() },
                        `in`.readInt() != 0
                    )
                }

                // Gives the framework a typed array of nulls to fill when it unparcels several
                // items.
                override fun newArray(size: Int): Array<InstallmentItemSchema?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
