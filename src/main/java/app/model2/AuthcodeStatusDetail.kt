/*
 * Gson response detail for auth-code verification status. Every field is nullable, so absent JSON
 * keys arrive as null and callers must check each one.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class AuthcodeStatusDetail(
    @SerializedName("expired_at") val expiredAt: Int?,
    @SerializedName("need_to_verify_authcode") val needToVerifyAuthCode: Boolean?,
    @SerializedName("passed_at") val passedAt: Int?,
    @SerializedName("passed_status_expired_at") val passedExpiredAt: Int?,
    @SerializedName("send_at") val sendAt: Int?,
    @SerializedName("device_already_bind") val deviceAlreadyBind: Boolean?
) : ResponseBase()
