/*
 * Fixes ApiResponse's type argument to InstallmentItem in a concrete, named class.
 */
package app.model2

class InstallmentPageResult : ApiResponse<InstallmentItem>()
