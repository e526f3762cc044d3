/*
 * Groups PaymentInfo entries under a type id and name, read from the JSON keys type_id, type_name
 * and simple_payment_info_list. Two instances are equal only with the same id, the same name and
 * an equal list in the same order. If the name or the list was never set, equals, hashCode and
 * toString throw.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PaymentType {

    @SerializedName("type_id")
    var typeID: Int = 0
        private set

    @SerializedName("type_name")
    lateinit var typeName: String
        private set

    @SerializedName("simple_payment_info_list")
    lateinit var paymentInfoList: List<PaymentInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentType) return false

        if (this.typeID != other.typeID) return false
        if (this.typeName != other.typeName) return false
        if (this.paymentInfoList != other.paymentInfoList) return false

        return true
    }

    override fun hashCode() =
        (typeID * 31 + typeName.hashCode()) * 31 + paymentInfoList.hashCode()

    override fun toString(): String {
        return "PaymentType(typeID=$typeID, typeName=$typeName, paymentInfoList=$paymentInfoList)"
    }
}
