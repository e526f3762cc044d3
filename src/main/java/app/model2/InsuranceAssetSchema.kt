/*
 * Models an insurance asset that Gson reads from JSON and that Android components pass between
 * each other as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * InsuranceCreator reads them back in that same order. The nullable bill travels as a presence
 * flag, and the detail list travels as a count followed by each element. equals, hashCode and
 * toString cover all eighteen constructor properties, including the four private ones that have no
 * outside getter.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InsuranceAssetSchema(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    private val userId: Int,
    @SerializedName("account_id")
    private val accountId: Int,
    @SerializedName("bank_id")
    private val bankId: Int,
    @SerializedName("bank_code")
    val bankCode: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("no")
    val no: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("pay_time_length")
    val payTimeLength: Int,
    @SerializedName("pay_time_type")
    private val payTimeType: String,
    @SerializedName("pay_method")
    val payMethod: String,
    @SerializedName("paid_period")
    val paidPeriod: Int,
    @SerializedName("surrender_value")
    val surrenderValue: Int,
    @SerializedName("surrender_value_currency")
    val surrenderValueCurrency: String,
    @SerializedName("is_disabled")
    val isDisabled: Boolean,
    @SerializedName("bill")
    val bill: BillSchema?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("insurance_detail_list")
    val insuranceDetailList: List<InsuranceDetail>,
) : AssetModel, Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceAssetSchema) return false
        if (id != other.id) return false
        if (userId != other.userId) return false
        if (accountId != other.accountId) return false
        if (bankId != other.bankId) return false
        if (bankCode != other.bankCode) return false
        if (bankName != other.bankName) return false
        if (no != other.no) return false
        if (name != other.name) return false
        if (payTimeLength != other.payTimeLength) return false
        if (payTimeType != other.payTimeType) return false
        if (payMethod != other.payMethod) return false
        if (paidPeriod != other.paidPeriod) return false
        if (surrenderValue != other.surrenderValue) return false
        if (surrenderValueCurrency != other.surrenderValueCurrency) return false
        if (isDisabled != other.isDisabled) return false
        if (bill != other.bill) return false
        if (note != other.note) return false
        // Lists compare element by element in order, so the same details in a different order make
        // two schemas unequal.
        return !(insuranceDetailList != other.insuranceDetailList)
    }

    override fun hashCode(): Int {
        // The private ids still feed equality and the hash, so two schemas that differ only in
        // userId compare unequal.
        var result = id
        result = 31 * result + userId
        result = 31 * result + accountId
        result = 31 * result + bankId
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + no.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + payTimeLength
        result = 31 * result + payTimeType.hashCode()
        result = 31 * result + payMethod.hashCode()
        result = 31 * result + paidPeriod
        result = 31 * result + surrenderValue
        result = 31 * result + surrenderValueCurrency.hashCode()
        // A true isDisabled adds 1 and a false one adds 0, which matches how writeToParcel encodes
        // the flag.
        result = 31 * result + if (isDisabled) 1 else 0
        result = 31 * result + (bill?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + insuranceDetailList.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsuranceAssetSchema(id=$id, userId=$userId, accountId=$accountId, bankId=$bankId, bankCode=$bankCode, bankName=$bankName, no=$no, name=$name, payTimeLength=$payTimeLength, payTimeType=$payTimeType, payMethod=$payMethod, paidPeriod=$paidPeriod, surrenderValue=$surrenderValue, surrenderValueCurrency=$surrenderValueCurrency, isDisabled=$isDisabled, bill=$bill, note=$note, insuranceDetailList=$insuranceDetailList)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceAssetSchema> = InsuranceCreator()
    }

    /**
     * Rebuilds a schema by reading values in exactly the order writeToParcel writes them. Any
     * change on one side must be mirrored on the other, or later fields are read from the wrong
     * bytes.
     */
    private class InsuranceCreator: Parcelable.Creator<InsuranceAssetSchema> {
        override fun createFromParcel(_in: Parcel): InsuranceAssetSchema {
            val id = _in.readInt()
            val userId = _in.readInt()
            val accountId = _in.readInt()
            val bankId = _in.readInt()
            val bankCode = _in.readString()
            val bankName = _in.readString()
            val no = _in.readString()
            val name = _in.readString()
            val payTimeLength = _in.readInt()
            val payTimeType = _in.readString()
            val payMethod = _in.readString()
            val paidPeriod = _in.readInt()
            val surrenderValue = _in.readInt()
            val surrenderValueCurrency = _in.readString()
            // Any nonzero int counts as true; writeToParcel only ever writes 1 or 0.
            val isDisabled = _in.readInt() != 0
            // A leading 0 means no bill was written. Otherwise, BillSchema's creator must consume
            // exactly what BillSchema.writeToParcel wrote.
            val bill = if (_in.readInt() == 0) null else BillSchema.CREATOR.createFromParcel(_in)
            val note = _in.readString()
            // The count comes first, followed by that many InsuranceDetail payloads. A count of 0
            // leaves the list empty and the loop does not run.
            val size = _in.readInt()
            // A negative count from a corrupt parcel makes this ArrayList constructor throw
            // IllegalArgumentException.
            val insuranceDetailList: MutableList<InsuranceDetail> = ArrayList(size)
            for (i in 0 until size) {
                insuranceDetailList.add(InsuranceDetail.CREATOR.createFromParcel(_in))
            }
            return InsuranceAssetSchema(
                id, userId, accountId, bankId, bankCode, bankName, no, name,
                payTimeLength, payTimeType, payMethod, paidPeriod, surrenderValue, surrenderValueCurrency,
                isDisabled, bill, note, insuranceDetailList
            )
        }

        /**
         * Returns an array of the requested length filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<InsuranceAssetSchema?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A value of 0 means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is passed unchanged to the nested bill and detail writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(userId)
        out.writeInt(accountId)
        out.writeInt(bankId)
        out.writeString(bankCode)
        out.writeString(bankName)
        out.writeString(no)
        out.writeString(name)
        out.writeInt(payTimeLength)
        out.writeString(payTimeType)
        out.writeString(payMethod)
        out.writeInt(paidPeriod)
        out.writeInt(surrenderValue)
        out.writeString(surrenderValueCurrency)
        out.writeInt(if (isDisabled) 1 else 0)
        // The 0 or 1 marker tells the reader whether a BillSchema payload follows, because a
        // Parcel keeps no field names.
        if (bill == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            bill.writeToParcel(out, flags)
        }
        // note may be null; Parcel.writeString accepts null, and readString returns it as null.
        out.writeString(note)
        // The size comes before the elements so the reader knows how many InsuranceDetail entries
        // to rebuild. For two details, the parcel holds 2 followed by both payloads.
        out.writeInt(insuranceDetailList.size)
        insuranceDetailList.forEach { it.writeToParcel(out, flags) }
    }

}
