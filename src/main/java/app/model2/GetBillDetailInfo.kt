/*
 * Response holding one bill payment's details, read from the JSON key bill_detail.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GetBillDetailInfo(
        @SerializedName("bill_detail")
        var billDetail: BillPayment): ResponseBase()
