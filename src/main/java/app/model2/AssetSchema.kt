/*
 * Models one asset record that Gson fills from JSON keys given by @SerializedName, and that can be
 * passed between Android components as a Parcelable. writeToParcel and the CREATOR's
 * createFromParcel form a pair: one writes the 24 properties in a fixed order and the other reads
 * them back in that same order. Nullable Long and Int values are preceded by a 0/1 presence flag.
 * equals and hashCode cover the same 24 properties, so equal instances hash alike.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Properties declared var can change after construction, and hashCode reads them. An instance
 * mutated while it is a HashMap key or HashSet member will no longer be found there.
 */
class AssetSchema(@SerializedName("asset_id") val assetId: Int,
                  @SerializedName("account_id") val accountId: Int,
                  @SerializedName("bank_id") val bankId: Int,
                  @SerializedName("bank_code") val bankCode: String,
                  @SerializedName("bank_name") val bankName: String,
                  @SerializedName("bank_aka") val bankNameAka: String,
                  @SerializedName("bank_account") var bankAccount: String?,
                  @SerializedName("raw_bank_account") private val rawBankAccount: String?,
                  @SerializedName("asset_name") var assetName: String,
                  @SerializedName("balance") var balance: BigDecimal,
                  @SerializedName("available_line") val availableLine: BigDecimal,
                  @SerializedName("credit_line") val creditLine: BigDecimal,
                  @SerializedName("asset_type_id") val assetTypeId: Int,
                  @SerializedName("currency_id") val currencyId: String,
                  @SerializedName("checkout_time") val checkoutTime: Long?,
                  @SerializedName("withholding_account") var withHoldingAccount: String?,
                  @SerializedName("note") var note: String?,
                  @SerializedName("updated_at") val updatedAt: Long,
                  @SerializedName("account_status") var accountStatus: Int,
                  @SerializedName("is_disable") var isDisable: Boolean,
                  @SerializedName("disabled_at") private var disabledAt: Int?,
                  @SerializedName("asset_status") var assetStatus: Int,
                  @SerializedName("insurance_unit") var insuranceUnit: String?,
                  @SerializedName("is_detail_enabled") val isDetailEnabled: Boolean
) : AssetModel, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AssetSchema> = object : Parcelable.Creator<AssetSchema> {

            // Reads are positional, so each call here must line up with the matching write in
            // writeToParcel. Adding, removing or reordering a property on one side without the
            // other shifts every later read. The !! on the non-null strings throws if the parcel
            // holds null at that slot.
            override fun createFromParcel(parcel: Parcel): AssetSchema = AssetSchema(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!, // bank_code
                parcel.readString()!!, // bank_name
                parcel.readString()!!, // bank_aka
                parcel.readString(), // bank_account
                parcel.readString(), // raw_bank_account
                parcel.readString()!!, // asset_name
                parcel.readSerializable() as BigDecimal, // balance
                parcel.readSerializable() as BigDecimal, // available_line
                parcel.readSerializable() as BigDecimal, // credit_line
                parcel.readInt(), // asset_type_id
                parcel.readString()!!, // currency_id
                if (0 == parcel.readInt()) null else parcel.readLong(), // checkout_time
                parcel.readString(), // withholding_account
                parcel.readString(), // note
                parcel.readLong(),
                parcel.readInt(), // account_status
                parcel.readInt() != 0, // is_disable
                if (0 == parcel.readInt()) null else parcel.readInt(), // disabled_at
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0 // is_detail_enabled
            )

            override fun newArray(size: Int): Array<AssetSchema?> = arrayOfNulls(size)
        }

    }

    // Compares all 24 properties, including the private rawBankAccount and disabledAt. BigDecimal
    // equality counts scale, so balances of 1.0 and 1.00 make two instances unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetSchema) return false

        if (assetId != other.assetId) return false
        if (accountId != other.accountId) return false
        if (bankId != other.bankId) return false
        if (bankCode != other.bankCode) return false
        if (bankName != other.bankName) return false
        if (bankNameAka != other.bankNameAka) return false
        if (bankAccount != other.bankAccount) return false
        if (rawBankAccount != other.rawBankAccount) return false
        if (assetName != other.assetName) return false
        if (balance != other.balance) return false
        if (availableLine != other.availableLine) return false
        if (creditLine != other.creditLine) return false
        if (assetTypeId != other.assetTypeId) return false
        if (currencyId != other.currencyId) return false
        if (checkoutTime != other.checkoutTime) return false
        if (withHoldingAccount != other.withHoldingAccount) return false
        if (note != other.note) return false
        if (updatedAt != other.updatedAt) return false
        if (accountStatus != other.accountStatus) return false
        if (isDisable != other.isDisable) return false
        if (disabledAt != other.disabledAt) return false
        if (assetStatus != other.assetStatus) return false
        if (insuranceUnit != other.insuranceUnit) return false
        return isDetailEnabled == other.isDetailEnabled
    }

    // Folds in each property with a multiplier of 31; null values add 0 and Booleans add 1 or 0.
    // For example, assetId 5 and accountId 7 give 31*5+7 = 162 before bankId is folded in.
    override fun hashCode(): Int {
        var result = assetId
        result = 31 * result + accountId
        result = 31 * result + bankId
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + bankNameAka.hashCode()
        result = 31 * result + (bankAccount?.hashCode() ?: 0)
        result = 31 * result + (rawBankAccount?.hashCode() ?: 0)
        result = 31 * result + assetName.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + availableLine.hashCode()
        result = 31 * result + creditLine.hashCode()
        result = 31 * result + assetTypeId
        result = 31 * result + currencyId.hashCode()
        result = 31 * result + (checkoutTime?.hashCode() ?: 0)
        result = 31 * result + (withHoldingAccount?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + accountStatus
        result = 31 * result + (if (isDisable) 1 else 0)
        result = 31 * result + (disabledAt?.hashCode() ?: 0)
        result = 31 * result + assetStatus
        // insuranceUnit is nullable, and Kotlin's Any?.hashCode() yields 0 for null, matching the
        // ?: 0 pattern above.
        result = 31 * result + insuranceUnit.hashCode()
        result = 31 * result + (if (isDetailEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AssetSchema(assetId=$assetId, accountId=$accountId, bankId=$bankId, bankCode=$bankCode, bankName=$bankName, bankNameAka=$bankNameAka, bankAccount=$bankAccount, rawBankAccount=$rawBankAccount, assetName=$assetName, balance=$balance, availableLine=$availableLine, creditLine=$creditLine, assetTypeId=$assetTypeId, currencyId=$currencyId, checkoutTime=$checkoutTime, withHoldingAccount=$withHoldingAccount, note=$note, updatedAt=$updatedAt, accountStatus=$accountStatus, isDisable=$isDisable, disabledAt=$disabledAt, assetStatus=$assetStatus, insuranceUnit=$insuranceUnit, isDetailEnabled=$isDetailEnabled)"
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.assetId)
        out.writeInt(this.accountId)
        out.writeInt(this.bankId)
        out.writeString(this.bankCode)
        out.writeString(this.bankName)
        out.writeString(this.bankNameAka)
        out.writeString(this.bankAccount)
        out.writeString(this.rawBankAccount)
        out.writeString(this.assetName)
        // Parcel has no BigDecimal writer, so these values go through Java serialization and are
        // cast back when read.
        out.writeSerializable(this.balance)
        out.writeSerializable(this.availableLine)
        out.writeSerializable(this.creditLine)
        out.writeInt(this.assetTypeId)
        out.writeString(this.currencyId)
        // Writes a 0 flag alone for null, or 1 followed by the Long, which createFromParcel checks
        // before reading.
        if (null == this.checkoutTime) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(this.checkoutTime)
        }
        out.writeString(this.withHoldingAccount)
        out.writeString(this.note)
        out.writeLong(this.updatedAt)
        out.writeInt(this.accountStatus)
        // Booleans are stored as 1 or 0 and read back with != 0.
        out.writeInt(if (isDisable) 1 else 0)
        if (null == this.disabledAt) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // disabledAt is a mutable property, so Kotlin cannot smart-cast it after the null
            // check and !! is needed.
            out.writeInt(this.disabledAt!!)
        }
        out.writeInt(this.assetStatus)
        out.writeString(this.insuranceUnit)
        out.writeInt(if (isDetailEnabled) 1 else 0)
    }

}
