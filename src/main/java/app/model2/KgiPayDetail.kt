package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of the partner bank's check-pay and pay calls; the pay call carries the transfer result.
 */
class KgiPayDetail(
    @SerializedName("pay_result") val payResult: PaymentKGIResultSchema?
) : ResponseBase()
