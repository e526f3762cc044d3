/*
 * Fixes ApiResponse's type argument to OtpDetail, which reflection can read from the superclass.
 */
package app.model2

class OtpDetailPage : ApiResponse<OtpDetail>()
