/*
 * Request body whose private fields Gson serializes under the bill_id, amount and paid_at keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BillPaymentRequest(
    @SerializedName("bill_id") private val billId: Int,
    @SerializedName("amount") private val amount: BigDecimal,
    @SerializedName("paid_at") private val paidAt: Int
) : DetailMarker
