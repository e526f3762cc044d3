/*
 * Maps a user's id, password level, optional email, optional phone number and extra info from
 * JSON. Equality, hashing and printing cover all five fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UserInfo {

	/**
	 * When a key is absent, the Int fields fall back to 0 and the nullable strings to null.
	 * extraInfo is lateinit and throws if read before it is set.
	 */
	@SerializedName("user_id")
	var userId: Int = 0
		private set
	@SerializedName("current_password_level")
	var passwordLevel: Int = 0
		private set
	@SerializedName("email")
	var email: String? = null
		private set
	@SerializedName("phone_number")
	var phoneNumber: String? = null
		private set
	@SerializedName("extra_info")
	lateinit var extraInfo: ExtraUserInfoData
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		else if (other !is UserInfo)
			return false
		if (userId != other.userId) return false
		if (passwordLevel != other.passwordLevel) return false
		if (email != other.email) return false
		if (phoneNumber != other.phoneNumber) return false
		if (extraInfo != other.extraInfo) return false
		return true
	}

	override fun hashCode(): Int {
		var result = userId
		result = 31 * result + passwordLevel
		// A null email or phone number adds 0 at this step.
		result = 31 * result + (email?.hashCode() ?: 0)
		result = 31 * result + (phoneNumber?.hashCode() ?: 0)
		result = 31 * result + extraInfo.hashCode()
		return result
	}

	override fun toString(): String {
		return "UserInfoBean(userId=$userId, passwordLevel=$passwordLevel, email=$email, phoneNumber=$phoneNumber, extraInfo=$extraInfo)"
	}

}
