/*
 * Groups payment parameters under Gson keys. Every field is private, so values are read only by
 * serialization. accountID and billId may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentRequest(
    @SerializedName("params")
    private val params: Map<String, String>,
    @SerializedName("payment_info_id")
    private val paymentInfoID: Int,
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("account_id")
    private val accountID: Int?,
    @SerializedName("store_data")
    private val isNeedStore: Boolean,
    @SerializedName("bill_id")
    private val billId: Int?
) : DetailMarker
