package app.model2

/**
 * Fixes ApiResponse's type argument to InvoiceCarriersResponse in a named, non-generic subclass.
 */
class InvoiceCarriersApiResponse : ApiResponse<InvoiceCarriersResponse>()
