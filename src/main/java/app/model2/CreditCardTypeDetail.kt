/*
 * Response carrying the list of credit card types under the JSON key typeList.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CreditCardTypeDetail (
        @SerializedName("typeList")
        var typeList: List<CreditCardType>): ResponseBase()
