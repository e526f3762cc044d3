/*
 * Specializes ApiResponse to a response carrying a nullable CreditCardDetail payload.
 */
package app.model2

class CreditCardDetailPage : ApiResponse<CreditCardDetail?>()
