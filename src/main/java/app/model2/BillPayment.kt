/*
 * Maps one bill-payment JSON object onto properties whose setters are private, so outside code can
 * only read them. Equality, hashing and printing cover all seventeen fields. Nullable fields are
 * compared null-safely and hash to 0 when null. The lateinit fields must be filled before equals,
 * hashCode or toString runs.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BillPayment {

	/**
	 * Primitive fields start at 0 or false. A key missing from the JSON therefore reads back as
	 * that default rather than failing.
	 */
	@SerializedName("account_id")
	var accountId: Int = 0
		private set
	@SerializedName("auto_withholding")
	var autoWithHolding: AutoWithHoldingSchema? = null
		private set
	/**
	 * Reading this or any other lateinit property before it is set throws
	 * UninitializedPropertyAccessException. This includes reads made inside equals, hashCode and
	 * toString.
	 */
	@SerializedName("bill_context")
	lateinit var billContext: BillContext
		private set
	@SerializedName("bill_id")
	var billId: Int = 0
		private set
	@SerializedName("bill_name")
	lateinit var billName: String
		private set
	@SerializedName("bill_no")
	var billNo: String? = null
		private set
	@SerializedName("bill_type_id")
	var billTypeId: Int = 0
		private set
	@SerializedName("can_pay_by_mb")
	var canPayByMB: Boolean = false
		private set
	@SerializedName("can_pay_by_mb_flow")
	var canPayByMBFlow: Int? = null
		private set
	@SerializedName("can_pay_by_self")
	var canPayBySelf: Boolean = false
		private set
	@SerializedName("deadline")
	var deadLine: Int = 0
		private set
	@SerializedName("installment")
	var installment: Installment? = null
		private set
	@SerializedName("merchant_code")
	lateinit var merchantCode: String
		private set
	@SerializedName("merchant_name")
	lateinit var merchantName: String
		private set
	@SerializedName("minimum_payment")
	lateinit var minPayment: BigDecimal
		private set
	@SerializedName("payment")
	lateinit var payment: BigDecimal
		private set
	/**
	 * The order of the list counts: two bills with the same payments in a different order are
	 * unequal.
	 */
	@SerializedName("payment_list")
	lateinit var payments: MutableList<PaymentSchema>
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is BillPayment)
			return false
		if (billId != other.billId) return false
		if (billName != other.billName) return false
		if (accountId != other.accountId) return false
		if (merchantCode != other.merchantCode) return false
		if (merchantName != other.merchantName) return false
		if (payment != other.payment) return false
		// These amounts are compared with BigDecimal.equals, which includes scale. So 10.0 and
		// 10.00 count as different amounts and also hash differently.
		if (minPayment != other.minPayment) return false
		if (deadLine != other.deadLine) return false
		if (billTypeId != other.billTypeId) return false
		if (canPayByMB != other.canPayByMB) return false
		if (canPayByMBFlow != other.canPayByMBFlow) return false
		if (canPayBySelf != other.canPayBySelf) return false
		if (autoWithHolding != other.autoWithHolding) return false
		if (payments != other.payments) return false
		if (billContext != other.billContext) return false
		if (installment != other.installment) return false
		if (billNo != other.billNo) return false
		return true
	}

	/**
	 * Starts from billId and folds in each field as 31 * result + fieldHash, in the same order
	 * equals checks them. For billId 1 and a billName hash of 5, the first two steps give 1 and
	 * then 31 + 5 = 36. Overflow wraps, as Int arithmetic does.
	 */
	override fun hashCode(): Int {
		var result = billId
		result = 31 * result + billName.hashCode()
		result = 31 * result + accountId
		result = 31 * result + merchantCode.hashCode()
		result = 31 * result + merchantName.hashCode()
		result = 31 * result + payment.hashCode()
		result = 31 * result + minPayment.hashCode()
		result = 31 * result + deadLine
		result = 31 * result + billTypeId
		// Booleans add 1 or 0, and nullable fields add 0 when null.
		result = 31 * result + (if (canPayByMB) 1 else 0)
		result = 31 * result + (canPayByMBFlow?.hashCode() ?: 0)
		result = 31 * result + (if (canPayBySelf) 1 else 0)
		result = 31 * result + (autoWithHolding?.hashCode() ?: 0)
		result = 31 * result + payments.hashCode()
		result = 31 * result + billContext.hashCode()
		result = 31 * result + (installment?.hashCode() ?: 0)
		result = 31 * result + (billNo?.hashCode() ?: 0)
		return result
	}

	/**
	 * The output is labelled BillPaymentSchema.
	 */
	override fun toString(): String {
		return "BillPaymentSchema(billId=$billId, " +
				"billName=$billName, " +
				"accountId=$accountId, " +
				"merchantCode=$merchantCode, " +
				"merchantName=$merchantName, " +
				"payment=$payment, " +
				"minPayment=$minPayment, " +
				"deadLine=$deadLine, " +
				"billTypeId=$billTypeId, " +
				"canPayByMB=$canPayByMB, " +
				"canPayByMBFlow=$canPayByMBFlow, " +
				"canPayBySelf=$canPayBySelf, " +
				"autoWithHolding=$autoWithHolding, " +
				"payments=$payments, " +
				"billContext=$billContext, " +
				"installment=$installment, " +
				"billNo=$billNo)"
	}

}
