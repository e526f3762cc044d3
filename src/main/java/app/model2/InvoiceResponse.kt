package app.model2

/**
 * 歸戶申請回應
 */
class InvoiceResponse: ApiResponse<OpenApiStatusDetail>()
