/*
 * Fixes ApiResponse's type argument to CashAssetDetail in a named, non-generic subclass.
 */
package app.model2

class CashAssetDetailResponse : ApiResponse<CashAssetDetail>()
