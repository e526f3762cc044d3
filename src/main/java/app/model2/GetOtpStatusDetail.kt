/*
 * Response telling whether an OTP is required and what length the OTP is expected to have.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GetOtpStatusDetail(
        @SerializedName("need_otp")
        var needOtp: Boolean,
        @SerializedName("otp_length")
        var otpLength: Int) : ResponseBase()
