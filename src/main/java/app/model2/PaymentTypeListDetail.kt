package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET payment/type/list: the payment types (credit card, telecom, water, ...) with the
 * companies that take payments of each.
 */
class PaymentTypeListDetail(
    @SerializedName("payment_type_list") val paymentTypes: List<PaymentType>
) : ResponseBase()
