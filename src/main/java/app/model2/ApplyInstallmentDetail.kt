/*
 * Response holding one installment application result, read from the JSON key apply_result into
 * applyResult.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ApplyInstallmentDetail(
        @SerializedName("apply_result")
        var applyResult: ApplyInstallmentBean) : ResponseBase()
