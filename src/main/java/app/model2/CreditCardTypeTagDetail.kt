/*
 * Response payload that carries the tagList JSON array as a plain list of strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CreditCardTypeTagDetail(
    @SerializedName("tagList")
    val tagList: List<String>
): ResponseBase()
