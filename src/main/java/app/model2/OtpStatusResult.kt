/*
 * Binds ApiResponse's type argument to GetOtpStatusDetail in a named class that adds no members.
 */
package app.model2

class OtpStatusResult : ApiResponse<GetOtpStatusDetail>() {
}
