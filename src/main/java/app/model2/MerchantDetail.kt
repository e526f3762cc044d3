/*
 * Response holding one merchant's details from the JSON key merchant_detail.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MerchantDetail(
        @SerializedName("merchant_detail")
        var merchantDetail: Merchant): ResponseBase()
