/*
 * Gson response body wrapping one password status, with equality, hash and text all based on it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PasswordStatusDetail protected constructor() : ResponseBase() {

	/**
	 * Set by Gson; reading it while unset throws, so equals and hashCode throw too.
	 */
	@SerializedName("password_status")
	lateinit var status: PasswordStatus

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PasswordStatusDetail) return false

		if (status != other.status) return false

		return true
	}

	override fun hashCode(): Int {
		return status.hashCode()
	}

	override fun toString(): String {
		return "PasswordStatusDetail(status=$status)"
	}
}
