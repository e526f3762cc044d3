/*
 * Fixes ApiResponse's payload type to MerchantDetail in a named subclass with no type parameter.
 */
package app.model2

class NoticeListResponse: ApiResponse<MerchantDetail>()
