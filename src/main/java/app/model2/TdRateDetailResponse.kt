/*
 * Fixes ApiResponse's type argument to TdRateDetail for reflective reading.
 */
package app.model2

class TdRateDetailResponse : ApiResponse<TdRateDetail>()
