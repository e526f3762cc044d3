/*
 * Gson response body bundling a config, an info object and a list of time-slot options, compared
 * field by field.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class IabUserInfoDetail protected constructor() : ResponseBase() {

	@SerializedName("config")
	lateinit var iabConfig: IabConfig

	@SerializedName("info")
	lateinit var iabInfo: IabInfo

	@SerializedName("time_slot_option")
	lateinit var timeSlotOption: List<Int> // 可選擇的時段清單

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IabUserInfoDetail) return false

		if (iabConfig != other.iabConfig) return false
		if (iabInfo != other.iabInfo) return false
		if (timeSlotOption != other.timeSlotOption) return false

		return true
	}

	/**
	 * Folds the three fields in with multiplier 31, in the same order as equals. Any unset
	 * lateinit field makes equals, hashCode and toString throw.
	 */
	override fun hashCode(): Int {
		var result = iabConfig.hashCode()
		result = 31 * result + iabInfo.hashCode()
		result = 31 * result + timeSlotOption.hashCode()
		return result
	}

	override fun toString(): String {
		return "GetIabUserInfoDetail(iabConfig=$iabConfig, iabInfo=$iabInfo, timeSlotOption=$timeSlotOption)"
	}
}
