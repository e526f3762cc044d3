/*
 * Fixes ApiResponse's payload type to ApplyInstallmentDetail in a named subclass with no type
 * parameter.
 */
package app.model2

class HomeListResponse: ApiResponse<ApplyInstallmentDetail>()
