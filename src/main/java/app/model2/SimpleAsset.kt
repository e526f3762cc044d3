/*
 * Maps one asset record: ids, bank account, name, balance, credit line, available line and a utime
 * value. Equality, hashing and printing cover all nine fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class SimpleAsset {

	/**
	 * Int fields stay 0 when the JSON omits them. The five lateinit fields throw if read before
	 * they are set, and this includes reads inside equals, hashCode and toString.
	 */
	@SerializedName("utime")
	var utime: Int = 0
		private set
	@SerializedName("bank_id")
	var bankId: Int = 0
		private set
	@SerializedName("asset_type_id")
	var assetTypeId: Int = 0
		private set
	/**
	 * Credit line and available line have no public getter, yet both take part in equals, hashCode
	 * and toString. Two assets that differ only in these lines are therefore unequal.
	 */
	@SerializedName("available_line")
	private lateinit var availableLine: BigDecimal
	@SerializedName("credit_line")
	private lateinit var creditLine: BigDecimal
	@SerializedName("balance")
	lateinit var balance: BigDecimal
		private set
	@SerializedName("bank_account")
	lateinit var bankAccount: String
		private set
	@SerializedName("asset_name")
	lateinit var assetName: String
		private set
	@SerializedName("asset_id")
	var assetId: Int = 0
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is SimpleAsset)
			return false
		if (assetId != other.assetId) return false
		if (assetName != other.assetName) return false
		if (bankAccount != other.bankAccount) return false
		// BigDecimal comparisons include scale, so 1.0 and 1.00 are unequal.
		if (balance != other.balance) return false
		if (creditLine != other.creditLine) return false
		if (availableLine != other.availableLine) return false
		if (assetTypeId != other.assetTypeId) return false
		if (bankId != other.bankId) return false
		if (utime != other.utime) return false
		return true
	}

	/**
	 * Starts from assetId and folds in each field with 31 * result + hash, matching the order
	 * equals uses.
	 */
	override fun hashCode(): Int {
		var result = assetId
		result = 31 * result + assetName.hashCode()
		result = 31 * result + bankAccount.hashCode()
		result = 31 * result + balance.hashCode()
		result = 31 * result + creditLine.hashCode()
		result = 31 * result + availableLine.hashCode()
		result = 31 * result + assetTypeId
		result = 31 * result + bankId
		result = 31 * result + utime
		return result
	}

	override fun toString(): String {
		return "SimpleAssetSchema(assetId=$assetId, " +
				"assetName=$assetName, " +
				"bankAccount=$bankAccount, " +
				"balance=$balance, " +
				"creditLine=$creditLine, " +
				"availableLine=$availableLine, " +
				"assetTypeId=$assetTypeId, " +
				"bankId=$bankId, " +
				"utime=$utime)"
	}

}
