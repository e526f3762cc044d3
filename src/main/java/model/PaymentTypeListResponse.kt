package model

import app.model2.ApiResponse
import app.model2.PaymentTypeListDetail

/**
 * Reply of the payment types.
 */
class PaymentTypeListResponse : ApiResponse<PaymentTypeListDetail>()
