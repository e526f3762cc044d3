/*
 * Insurance policy record that Gson fills from a response and that extends ResponseBase. Most of
 * the string fields and the detail list are lateinit, so reading, comparing, hashing or printing
 * an instance before all of them are set throws UninitializedPropertyAccessException. equals,
 * hashCode and toString cover the same eighteen fields. A new field has to be added to all three
 * so that equal objects keep hashing alike.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor is protected, so ordinary callers cannot build an instance; Gson can
 * still call it reflectively and then set the fields from their JSON keys.
 */
class InsuranceSchema protected constructor() : ResponseBase() {
    @SerializedName("account_id")
    var accountId: Int = 0

    @SerializedName("bank_code")
    lateinit var bankCode: String

    @SerializedName("bank_id")
    var bankId: Int = 0

    @SerializedName("bank_name")
    lateinit var bankName: String

    /**
     * bill and note are the only nullable fields. equals compares them with null-aware ==, and
     * hashCode counts null as 0.
     */
    @SerializedName("bill")
    var bill: BillSchema? = null

    @SerializedName("id")
    var id: Int = 0

    /**
     * Compared and hashed as a whole list, so both element order and each InsuranceDetail's own
     * equals affect the result.
     */
    @SerializedName("insurance_detail_list")
    lateinit var insuranceDetailList: List<InsuranceDetail>

    @SerializedName("is_disabled")
    var isDisabled: Boolean = false

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("no")
    lateinit var no: String

    @SerializedName("note")
    var note: String? = null

    @SerializedName("paid_period")
    var paidPeriod: Int = 0

    @SerializedName("pay_method")
    lateinit var payMethod: String

    @SerializedName("pay_time_length")
    var payTimeLength: Int = 0

    @SerializedName("pay_time_type")
    lateinit var payTimeType: String

    /**
     * A whole Int; the currency it is held in comes separately, in surrenderValueCurrency.
     */
    @SerializedName("surrender_value")
    var surrenderValue: Int = 0

    @SerializedName("surrender_value_currency")
    lateinit var surrenderValueCurrency: String

    @SerializedName("user_id")
    var userId: Int = 0

    /**
     * Checks the fields in a different order from their declarations, with the ids first. The
     * order only decides which mismatch ends the check early, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceSchema) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (accountId != other.accountId) return false
        if (bankId != other.bankId) return false
        if (bankCode != other.bankCode) return false
        if (bankName != other.bankName) return false
        if (no != other.no) return false
        if (name != other.name) return false
        if (payTimeLength != other.payTimeLength) return false
        if (payTimeType != other.payTimeType) return false
        if (payMethod != other.payMethod) return false
        if (paidPeriod != other.paidPeriod) return false
        if (surrenderValue != other.surrenderValue) return false
        if (surrenderValueCurrency != other.surrenderValueCurrency) return false
        if (isDisabled != other.isDisabled) return false
        if (bill != other.bill) return false
        if (note != other.note) return false
        if (insuranceDetailList != other.insuranceDetailList) return false

        return true
    }

    /**
     * Folds the eighteen fields in the same order equals uses, with result = 31 * result + field
     * hash and silent Int overflow. For example, id 1 and userId 2 give 31 * 1 + 2 = 33 after two
     * steps. isDisabled counts as 1 or 0, and nulls count as 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + userId
        result = 31 * result + accountId
        result = 31 * result + bankId
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + no.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + payTimeLength
        result = 31 * result + payTimeType.hashCode()
        result = 31 * result + payMethod.hashCode()
        result = 31 * result + paidPeriod
        result = 31 * result + surrenderValue
        result = 31 * result + surrenderValueCurrency.hashCode()
        result = 31 * result + (if (isDisabled) 1 else 0)
        result = 31 * result + (bill?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + insuranceDetailList.hashCode()
        return result
    }

    /**
     * Interpolating an unset lateinit field throws, so this fails on a partly filled instance
     * instead of printing a placeholder.
     */
    override fun toString(): String {
        return "InsuranceSchema(id=$id, " +
                "userId=$userId, " +
                "accountId=$accountId, " +
                "bankId=$bankId, " +
                "bankCode=$bankCode, " +
                "bankName=$bankName, " +
                "no=$no, " +
                "name=$name, " +
                "payTimeLength=$payTimeLength, " +
                "payTimeType=$payTimeType, " +
                "payMethod=$payMethod, " +
                "paidPeriod=$paidPeriod, " +
                "surrenderValue=$surrenderValue, " +
                "surrenderValueCurrency=$surrenderValueCurrency, " +
                "isDisabled=$isDisabled, " +
                "bill=$bill, " +
                "note=$note, " +
                "insuranceDetailList=$insuranceDetailList)"
    }
}
