/*
 * Holds one asset record as Gson fills it from snake_case JSON keys, and lets it travel between
 * Android components as a Parcelable. The constructor fields are private, so callers read only the
 * id and name through the two getters, while equals, hashCode and toString cover every field.
 * writeToParcel and CREATOR work as a pair that must stay in step. The writer emits the fields in
 * constructor order, with the nested credit object written inline last, and the reader consumes
 * them in exactly that order to rebuild the instance.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AssetV2(
    @SerializedName("asset_id") private val assetId: Int,
    @SerializedName("asset_type_id") private val assetTypeId: Int,
    @SerializedName("asset_name") private val assetName: String,
    @SerializedName("account_id") private val accountId: Int,
    @SerializedName("asset_status") private val assetStatus: Int,
    @SerializedName("bank_account") private val bankAccount: String?,
    @SerializedName("custom_bank_account") private val customBankAccount: String?,
    @SerializedName("balance") private val balance: Double,
    @SerializedName("available_line") private val availableLine: Double,
    @SerializedName("credit_line") private val creditLine: Double,
    @SerializedName("checkout_time") private val checkoutTime: Int,
    @SerializedName("currency") private val currency: String,
    @SerializedName("created_at") private val createdAt: String,
    @SerializedName("updated_at") private val updatedAt: String,
    @SerializedName("credit") private val credit: AssetCreditV2
) : AssetModel, android.os.Parcelable {
    /**
     * Together with getAssetName, these are the only public accessors for the private constructor
     * fields.
     */
    fun getAssetId(): Int {
        return this.assetId
    }

    fun getAssetName(): String {
        return this.assetName
    }

    /**
     * Compares all fifteen fields. Ints and strings compare by value, the two nullable bank
     * account strings count two nulls as equal, and credit relies on AssetCreditV2's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetV2) return false

        if (assetId != other.assetId) return false
        if (assetTypeId != other.assetTypeId) return false
        if (assetName != other.assetName) return false
        if (accountId != other.accountId) return false
        if (assetStatus != other.assetStatus) return false
        if (bankAccount != other.bankAccount) return false
        if (customBankAccount != other.customBankAccount) return false
        // Boxed-double equality: NaN equals NaN, 0.0 differs from -0.0
        if (balance.compareTo(other.balance) != 0) return false
        if (availableLine.compareTo(other.availableLine) != 0) return false
        if (creditLine.compareTo(other.creditLine) != 0) return false
        if (checkoutTime != other.checkoutTime) return false
        if (currency != other.currency) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (credit != other.credit) return false

        return true
    }

    /**
     * Folds the same fields as equals with the multiply-by-31 scheme, and nulls add 0.
     * Double.hashCode works from the value's bit pattern, so it tells 0.0 from -0.0 and gives
     * every NaN one hash, which matches the compareTo checks in equals.
     */
    override fun hashCode(): Int {
        var result = assetId
        result = 31 * result + assetTypeId
        result = 31 * result + assetName.hashCode()
        result = 31 * result + accountId
        result = 31 * result + assetStatus
        result = 31 * result + (bankAccount?.hashCode() ?: 0)
        result = 31 * result + (customBankAccount?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + availableLine.hashCode()
        result = 31 * result + creditLine.hashCode()
        result = 31 * result + checkoutTime
        result = 31 * result + currency.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + credit.hashCode()
        return result
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so this order is the format itself: each write must match a
     * read at the same position in CREATOR. writeString records null for the bank account strings,
     * so they come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(assetId)
        out.writeInt(assetTypeId)
        out.writeString(assetName)
        out.writeInt(accountId)
        out.writeInt(assetStatus)
        out.writeString(bankAccount)
        out.writeString(customBankAccount)
        out.writeDouble(balance)
        out.writeDouble(availableLine)
        out.writeDouble(creditLine)
        out.writeInt(checkoutTime)
        out.writeString(currency)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        // Credit is written inline rather than through writeParcelable, so no class name precedes
        // it, and the reader must call AssetCreditV2.CREATOR directly at this same final position.
        credit.writeToParcel(out, flags)
    }

    override fun toString(): String {
        return "AssetV2(assetId=$assetId, assetTypeId=$assetTypeId, assetName=$assetName, accountId=$accountId, assetStatus=$assetStatus, bankAccount=$bankAccount, customBankAccount=$customBankAccount, balance=$balance, availableLine=$availableLine, creditLine=$creditLine, checkoutTime=$checkoutTime, currency=$currency, createdAt=$createdAt, updatedAt=$updatedAt, credit=$credit)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetV2> =
            object : Parcelable.Creator<AssetV2> {
                // Reads in the writer's order. The !! on asset name, currency and the two
                // timestamps turns a null into a NullPointerException, but writeToParcel never
                // writes null there because those fields are non-null.
                override fun createFromParcel(`in`: Parcel): AssetV2 {
                    return AssetV2(
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readString()!!,
                        `in`.readInt(),
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readDouble(),
                        `in`.readDouble(),
                        `in`.readDouble(),
                        `in`.readInt(),
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        AssetCreditV2.CREATOR.createFromParcel(`in`)
                    )
                }

                // Gives the framework a typed array of nulls to fill when it unparcels several
                // assets.
                override fun newArray(size: Int): Array<AssetV2?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
