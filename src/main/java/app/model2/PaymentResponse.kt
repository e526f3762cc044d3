package app.model2

/**
 * Binds ApiResponse to an InvestmentPageDetail payload, adding no members of its own.
 */
class PaymentResponse : ApiResponse<InvestmentPageDetail>() {
}
