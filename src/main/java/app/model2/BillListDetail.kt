/*
 * Carries three Gson-mapped lists: supported banks, history bills and unpaid bills. Equality,
 * hashing and printing all cover the three lists in the same order.
 */
package app.model2

import com.google.gson.annotations.SerializedName

public class BillListDetail protected constructor() : ResponseBase() {

	@SerializedName("bank_list")
	lateinit var support_banks: MutableList<BankSchema>
		private set

	@SerializedName("simple_history_bill_list")
	lateinit var historyList: MutableList<BillSchema>
		private set

	@SerializedName("simple_unpaid_bill_list")
	lateinit var unpaidList: MutableList<BillSchema>
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is BillListDetail)
			return false
		if (support_banks != other.support_banks) return false
		if (historyList != other.historyList) return false
		if (unpaidList != other.unpaidList) return false
		return true
	}

	/**
	 * Combines the three list hashes by multiplying by 31 and adding each one. All three lateinit
	 * lists must be set first, or reading them throws.
	 */
	override fun hashCode(): Int {
		var result = support_banks.hashCode()
		result = 31 * result + historyList.hashCode()
		result = 31 * result + unpaidList.hashCode()
		return result
	}

	/**
	 * The output is labelled GetBillListDetail.
	 */
	override fun toString(): String {
		return "GetBillListDetail(support_banks=$support_banks, " +
				"historyList=$historyList, " +
				"unpaidList=$unpaidList)"
	}
}
