/*
 * Gson response body carrying payment details as a list of string-to-string maps, with equality
 * delegated to that list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentRecordDetail protected constructor() : ResponseBase() {

	/**
	 * Each map holds one record's keys and values as strings; list equality compares the maps by
	 * content, in list order.
	 */
	@SerializedName("payment_detail")
	lateinit var paymentDetail: List<Map<String, String>>

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PaymentRecordDetail) return false

		if (paymentDetail != other.paymentDetail) return false

		return true
	}

	override fun hashCode(): Int {
		return paymentDetail.hashCode()
	}

	override fun toString(): String {
		return "GetPaymentRecordDetail(paymentDetail=$paymentDetail)"
	}
}
