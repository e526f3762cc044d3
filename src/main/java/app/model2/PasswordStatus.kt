/*
 * Holds a password level and an open-banking flag read from JSON. Only the flag has a public
 * accessor. From outside, the level shows up only through equals, hashCode and toString.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PasswordStatus(
		@SerializedName("current_password_level")
		private val level: Int,
		@SerializedName("open_banking_enabled")
		private val obEnabled: Boolean
) {
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is PasswordStatus)
			return false
		if (level != other.level) return false
		if (obEnabled != other.obEnabled) return false
		return true
	}

	/**
	 * For example, level 2 with the flag true gives 2 * 31 + 1 = 63.
	 */
	override fun hashCode(): Int {
		var result = level
		result = 31 * result + (if (obEnabled) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "PasswordStatusBean(level=$level, obEnabled=$obEnabled)"
	}

	fun getObEnabled() = obEnabled
}
