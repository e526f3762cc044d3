package model

import app.model2.ApiResponse2
import app.model2.PaymentTypeListDetail

/**
 * Reply of the payment types.
 */
class PaymentTypeListResponse : ApiResponse2<PaymentTypeListDetail>()
