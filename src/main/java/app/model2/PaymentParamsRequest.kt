/*
 * Request body sending a string-to-string params map alongside an integer payment_info_id.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentParamsRequest(
        @SerializedName("params")
        private val params: Map<String, String>,

        @SerializedName("payment_info_id")
        private val paymentInfoID: Int

) : DetailMarker
