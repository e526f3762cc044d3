package model

import app.model2.ApiResponse
import app.model2.GetPaymentInfoDetail

/**
 * Reply of the payment-type info detail calls (by payment info id or by bill).
 */
class PaymentInfoDetailResponse : ApiResponse<GetPaymentInfoDetail>()
