/*
 * Specializes ApiResponse to a response carrying a nullable InvoiceReviewDetail payload.
 */
package app.model2

class InvoiceReviewDetailPage : ApiResponse<InvoiceReviewDetail?>()
