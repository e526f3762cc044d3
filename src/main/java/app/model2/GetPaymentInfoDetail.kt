/*
 * Payment info payload that Kotlin code cannot construct, because the no-argument constructor is
 * private; Gson creates it by reflection and fills the mutable fields from JSON. equals, hashCode
 * and toString cover all six fields. That includes fieldParams, whose list equality compares
 * elements in order.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * @param billType 帳單類型
 * @param fee 服務費用
 * @param flowType 資料流程類型
 * @param fieldParams 資料陣列
 */
class GetPaymentInfoDetail private constructor(): ResponseBase() {

    @SerializedName("id")
    var id: Int = 0

    /**
     * lateinit: if the JSON omits name or field_params, equals, hashCode and toString throw
     * UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("bill_type")
    var billType: Int = 0

    /**
     * handling_fee is held as a whole Int, unlike the BigDecimal amounts elsewhere in this
     * package.
     */
    @SerializedName("handling_fee")
    var fee: Int = 0

    @SerializedName("flow")
    var flowType: Int = 0

    @SerializedName("field_params")
    lateinit var fieldParams: List<PaymentParamsSchema>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPaymentInfoDetail) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (billType != other.billType) return false
        if (fee != other.fee) return false
        if (flowType != other.flowType) return false
        if (fieldParams != other.fieldParams) return false

        return true
    }

    /**
     * Example with id=2, an empty name, zero ints and an empty list: 2, then 62, 1922, 59582 and
     * 1847042, then 57258302 + 1 = 57258303.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + billType
        result = 31 * result + fee
        result = 31 * result + flowType
        result = 31 * result + fieldParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetPaymentInfoDetail(" +
                "id=$id, " +
                "name=$name, " +
                "billType=$billType, " +
                "fee=$fee, " +
                "flowType=$flowType, " +
                "fieldParams=$fieldParams" +
                ")"
    }

}
