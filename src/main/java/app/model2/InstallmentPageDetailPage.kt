/*
 * Gives ApiResponse a concrete subclass whose type argument is fixed to InstallmentPageDetail.
 */
package app.model2

class InstallmentPageDetailPage : ApiResponse<InstallmentPageDetail>()
