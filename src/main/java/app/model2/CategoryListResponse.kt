/*
 * Fixes ApiResponse's payload type to GetBillDetailInfo in a named subclass with no type
 * parameter.
 */
package app.model2

class CategoryListResponse: ApiResponse<GetBillDetailInfo>()
