/*
 * Fixes ApiResponse's payload type to GetAccountAssetDetail in a named subclass with no type
 * parameter.
 */
package app.model2

class ProductListResponse: ApiResponse<GetAccountAssetDetail>()
