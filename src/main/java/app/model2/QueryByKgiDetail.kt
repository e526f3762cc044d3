/*
 * Response detail for a bill query: the returned bills as string maps, the payment fields,
 * handling fee, payment info ID, name and type, an optional account ID and deadline, and the
 * parameters of the last request. Gson fills it by serialized names; equals, hashCode and toString
 * cover all ten fields, in an order that differs from the declarations but is the same in equals
 * and hashCode.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class QueryByKgiDetail protected constructor() : ResponseBase() {

    @SerializedName("uuid")
    var uuid: String? = null
        private set

    /**
     * Order matters when comparing this list, but the key order inside each map does not.
     */
    @SerializedName("kgi_resp_bills")
    lateinit var kgiBills: List<Map<String, String>>
        private set

    @SerializedName("fields")
    lateinit var fieldParams: List<PaymentParamsSchema>
        private set

    /**
     * Plain Ints read as 0 when their key is absent, whereas accountId and deadLine stay null.
     */
    @SerializedName("handling_fee")
    var handlingFee: Int = 0
        private set

    @SerializedName("payment_info_id")
    var paymentInfoId: Int = 0
        private set

    @SerializedName("payment_info_name")
    lateinit var paymentInfoName: String
        private set

    @SerializedName("payment_info_type")
    var paymentInfoType: Int = 0
        private set

    @SerializedName("account_id")
    var accountId: Int? = null
        private set

    /**
     * Like the other lateinit fields, this must be present, or equals, hashCode and toString
     * throw.
     */
    @SerializedName("last_req_params")
    lateinit var lastReqParams: Map<String, String>
        private set

    @SerializedName("deadline")
    var deadLine: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryByKgiDetail) return false

        if (uuid != other.uuid) return false
        if (kgiBills != other.kgiBills) return false
        if (accountId != other.accountId) return false
        if (deadLine != other.deadLine) return false
        if (fieldParams != other.fieldParams) return false
        if (handlingFee != other.handlingFee) return false
        if (paymentInfoId != other.paymentInfoId) return false
        if (paymentInfoName != other.paymentInfoName) return false
        if (paymentInfoType != other.paymentInfoType) return false
        if (lastReqParams != other.lastReqParams) return false

        return true
    }

    /**
     * Nullable fields contribute 0; the Ints are added directly without hashing.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + kgiBills.hashCode()
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (deadLine?.hashCode() ?: 0)
        result = 31 * result + fieldParams.hashCode()
        result = 31 * result + handlingFee
        result = 31 * result + paymentInfoId
        result = 31 * result + paymentInfoName.hashCode()
        result = 31 * result + paymentInfoType
        result = 31 * result + lastReqParams.hashCode()

        return result
    }

    override fun toString(): String {
        return "QueryByKgiDetail(uuid=$uuid, kgiBills=$kgiBills, accountId=$accountId, " +
                "deadLine=$deadLine, fieldParams=$fieldParams, handlingFee=$handlingFee, " +
                "paymentInfoId=$paymentInfoId, paymentInfoName=$paymentInfoName, " +
                "paymentInfoType=$paymentInfoType, lastReqParams=$lastReqParams)"
    }
}
