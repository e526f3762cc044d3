/*
 * Fixes ApiResponse's payload type to AccountDetailResponse in a named subclass with no type
 * parameter.
 */
package app.model2

class AssetListResponse2: ApiResponse<AccountDetailResponse>()
